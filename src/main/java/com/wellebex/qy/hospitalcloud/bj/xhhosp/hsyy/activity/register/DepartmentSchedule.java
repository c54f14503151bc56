/*
 * Offers two tabs for booking in one department: a doctor list (expert tab) and a general booking
 * panel. The department JSON from fillData is kept on the activity and read later by the inner
 * TabRegisterFragment, whose getView builds each tab's view once, caches it in mLeft or mRight,
 * and starts that tab's network requests. The general panel's extra behaviour depends on the
 * "doctor_mode" setting: mode 1 asks the server for a phone number and adds a call button, and
 * mode 3 fills a schedule table whose enabled cells lead, after sign-in, to the registration page.
 * Every booking path ends in openActivity with a JSON payload that carries "hid".
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.constants.ScheduleConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DepartmentNewData;
import com.wellebex.medclientengine.object.DoctorData;
import com.wellebex.medclientengine.object.DoctorNewData;
import com.wellebex.medclientengine.object.ScheduleData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.RegDoctorBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.DoctorListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.TableAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.AppConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.AbsTabFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.TableFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.ParseJsons;
import com.medutilities.JsonUtils;
import com.medutilities.PixValue;

import java.text.DecimalFormat;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class DepartmentSchedule extends BaseActivity2 {

    /**
     * The raw department JSON from fillData; onFinishInflate of the fragment passes it to setup,
     * so fillData must run before the fragment inflates.
     */
    private JSONObject json;
    /**
     * The parsed department, read for its section id and cost; both tabs dereference it without a
     * null check.
     */
    private DepartmentNewData departmentData;
    private List<DoctorNewData> dataList;
    /**
     * Cached views for the general (right) and expert (left) tabs; a null value means the tab has
     * not been built, so each view and its requests are created once per activity.
     */
    View mRight;
    ListView mLeft;
    /**
     * Hospital id read from the "hosId" key; it is copied into the payload of each booking page as
     * "hid".
     */
    private String hospId;

    /**
     * Asks the server for the registration type and, only when the response has type 1 and a
     * non-empty "tel", adds a call button through onPhone. It is called after mRight is assigned,
     * so onPhone can append to it.
     */
    void checkPhone() {

        try {

            final String url = UrlConfig.getRequestUrl(mThis,
                    RequestConstants.REQUEST_REG_TYPE, new JSONObject());

            CloudUtils.sendGetRequest(url, true,
                    mThis, new JsonResultHandler() {

                        @InjectHttpOk
                        private void success(ResponseEntity re) {

                            if (re.isSuccessResult()) {
                                JSONObject result = re.getResponse();
                                try {
                                    int type = JsonUtils.getInt(result, "type");
                                    if (1 == type) {
                                        String strNumber = JsonUtils.getStr(
                                                result, "tel");
                                        if (strNumber != null
                                                && strNumber.length() > 0) {
                                            onPhone(strNumber);
                                        }
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else {
                                // A response that arrives but is not marked successful is shown to
                                // the user and reported with the request URL, the same way a
                                // transport failure is.
                                MessageUtils.showMessage(mThis,
                                        re.getMessage());
                                CommonApiUpsendUtils.sendExceptionToServer(mThis, url, re
                                        .getMessage());
                            }
                        }

                        @InjectHttpErr
                        private void fail(ResponseEntity re) {
                            MessageUtils.showMessage(
                                    mThis,
                                    getResources().getString(
                                            R.string.request_fail));
                            CommonApiUpsendUtils.sendExceptionToServer(mThis, url, re
                                    .getMessage());
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void fillData(JSONObject data) {
        // If the JSON text is empty, departmentData is set to null; otherwise the JSON is mapped
        // onto DepartmentNewData.
        departmentData = TextUtils.isEmpty(data.toString()) ? null
                : (DepartmentNewData) ParseJsons.jsonToBean(data.toString(),
                DepartmentNewData.class);
        json = data;
        // The key read here is "hosId", while the payloads sent onward store the value as "hid".
        hospId = JsonUtils.getStr(data, "hosId");

    }

    @Override
    protected void initView() {
        // The tabbed fragment replaces whatever is in layout_main; all tab content is built from
        // there.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_main, new TabRegisterFragment()).commit();
    }

    /**
     * Static nested fragment that reaches back into its host through getActivity and keeps its
     * views and state on that DepartmentSchedule instance.
     */
    public static class TabRegisterFragment extends AbsTabFragment {

        @Override
        protected ContentFactory getContentFactory(JSONObject json) {
            final DepartmentSchedule a = (DepartmentSchedule) getActivity();

            // Parses the JSON it is given into a separate department object, which is passed to
            // regExpert when the expert tab is first built.
            final DepartmentNewData dep = TextUtils.isEmpty(json.toString()) ? null
                    : (DepartmentNewData) ParseJsons.jsonToBean(json.toString(),
                    DepartmentNewData.class);

            return new ContentFactory() {
                // Tab titles: index 0 is expert booking and index 1 is general booking; getCount
                // and getTitle both follow this array.
                String[] title = {"专家预约", "普通预约"};

                @Override
                public int getCount() {
                    return title.length;
                }

                @Override
                public String getTitle(int position) {
                    return title[position];
                }

                @Override
                public View getView(int position) {

                    // Position 0 creates the ListView and starts the doctor request only on first
                    // use; later calls return the cached list.
                    if (position == 0) {
                        if (a.mLeft == null) {
                            a.mLeft = new ListView(getActivity());
                            a.regExpert(dep);
                        }
                        return a.mLeft;
                    } else {
                        // Any position other than 0 gets the general booking panel, inflated once
                        // from reg_pt.
                        if (a.mRight == null) {
                            a.mRight = View.inflate(a,
                                    R.layout.reg_pt, null);

                            // This version setting selects the extra behaviour for the panel: 1
                            // adds a phone booking button and 3 loads a schedule table; other
                            // values add neither.
                            int doctorMode = AppConfig
                                    .versionParamInteger(
                                            a,
                                            "doctor_mode");
                            TextView vLabel = (TextView) a.mRight
                                    .findViewById(R.id.reg_cate_doc_money);
                            if (vLabel != null)
                            {
                                // The cost text comes from String.valueOf on the value returned by
                                // getCost. A result of "0.0", "0" or "" shows the no-fee message
                                // instead of a price.
                                String cost = String.valueOf(a.departmentData
                                        .getCost());

                                if (cost != null && !"".equals(cost)
                                        && !"0.0".equals(cost)
                                        && !"0".equals(cost)) {
                                    // The first run of digits in the label's own text is replaced
                                    // by the price. For a cost of 25.5, d.format gives "25.50",
                                    // the money string is "￥25.50", and that string replaces the
                                    // first digit group in the label.
                                    Pattern p = Pattern.compile("\\d+");
                                    DecimalFormat d = new DecimalFormat("0.00");
                                    Double moneyD = Double.valueOf(cost);
                                    String money = "￥" + d.format(moneyD);

                                    String src = p
                                            .matcher(vLabel.getText().toString())
                                            .replaceFirst(money);
                                    SpannableString stroke = new SpannableString(
                                            src);
                                    // The span covers the price from its first index to start plus
                                    // its length; with "￥25.50" that is six characters, coloured
                                    // red and enlarged 1.2 times.
                                    int start = src.indexOf(money);
                                    int end = money.length();
                                    stroke.setSpan(new ForegroundColorSpan(
                                                    Color.RED), start, start + end,
                                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                    stroke.setSpan(new RelativeSizeSpan(1.2f), start,
                                            start + end,
                                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                                    vLabel.setText(stroke);
                                } else {
                                    vLabel.setText("暂无挂号费信息");
                                }

                            }
                            TextView mTvKnown = (TextView) a.mRight
                                    .findViewById(R.id.reg_txt_to_reg_notice);
                            // LinkMovementMethod is needed for the ClickableSpan below to receive
                            // taps.
                            mTvKnown.setMovementMethod(LinkMovementMethod
                                    .getInstance());

                            // The notice text is split at '《': everything before it is drawn in
                            // translucent black, and everything from '《' to the end is a link.
                            String txt = "挂号前请仔细阅读《预约须知》";
                            SpannableString ss = new SpannableString(txt);
                            ss.setSpan(new ForegroundColorSpan(0x55000000), 0,
                                    txt.indexOf('《'),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            // Tapping the bracketed part opens HospitalRegisterIntroActivity with
                            // a back button and no payload.
                            ss.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    a.openActivity(a.makeStyle(
                                            HospitalRegisterIntroActivity.class, 0,
                                            "预约须知", "back", "返回", null, null), null);
                                }
                            }, txt.indexOf('《'), ss.length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            mTvKnown.setText(ss);

                            // Mode 1 does not change the table; it only asks the server whether
                            // phone booking applies.
                            if (doctorMode == 1) {
                                a.checkPhone();
                            }

                            // Mode 3 expects the inflated panel to contain a TableFragment with id
                            // dep_reg_date_frag, found through the activity's fragment manager.
                            if (doctorMode == 3) {
                                // 病人自己选号
                                final TableFragment mTable = (TableFragment) a.getSupportFragmentManager()
                                        .findFragmentById(R.id.dep_reg_date_frag);

                                mTable.setBorderStyle(2, 0);
                                mTable.setCellTextStyle(R.drawable.cell_bg,
                                        Color.WHITE);

                                // This JSON with the section id is built, but the request below
                                // sends only the listSchs URL with an empty schType value.
                                JSONObject json = new JSONObject();
                                JsonUtils.put(json, "id",
                                        a.departmentData.getSectId());
                                String hid = Ioc.getIoc().getConfigValue(
                                        "hospital_id");
                                String ip = Ioc.getIoc().getConfigValue(
                                        "server_ip");
                                String port = Ioc.getIoc().getConfigValue(
                                        "server_port");

                                // The URL is made from the configured server host and port, then
                                // the hospital id, then the listSchs path.
                                final String url = new StringBuilder(
                                        String.valueOf(CloudUtils.getServerHost(ip, port)))
                                        .append("/").append(hid)
                                        .append("/sch/v11/listSchs?schType=").toString();
                                CloudUtils.sendGetRequest(url, false, a.mThis,
                                        new JsonResultHandler() {

                                            @InjectHttpOk
                                            protected void onsuccess(
                                                    ResponseEntity re) {
                                                JSONObject json = re
                                                        .getResponse();
                                                // The parsed schedule list drives both the table
                                                // adapter and the cell-click lookup, so both use the
                                                // same index rule.
                                                final List<ScheduleData> datas = ScheduleData
                                                        .parseScheduleData(json);
                                                mTable.setTableAdapter(a.getTableAdapter(datas));

                                                mTable
                                                        .setOnCellClickListener(new TableFragment.OnCellClickListener() {

                                                            @Override
                                                            public void onCellClick(
                                                                    View view,
                                                                    final int row,
                                                                    final int column) {
                                                                // A user who is not signed in is sent to sign-in and
                                                                // the click goes no further; booking goes on only
                                                                // for a signed-in user.
                                                                if (!UserManager
                                                                        .isSignin(a.mThis)) {
                                                                    CommonManager
                                                                            .gotoSignin(a.mThis);
                                                                    return;
                                                                }
                                                                try {

                                                                    // The patient list is fetched with no parameters;
                                                                    // its response becomes the base object of the
                                                                    // payload for the booking page.
                                                                    JSONObject urlParam = new JSONObject();
                                                                    final String url = UrlConfig.getRequestUrl(a.mThis, RequestConstants.REQUEST_MY_PATIENT_LIST, urlParam);
                                                                    CloudUtils.sendGetRequest(url,
                                                                            true, a.mThis,
                                                                            new JsonResultHandler() {

                                                                                @InjectHttpOk
                                                                                protected void onsuccess(ResponseEntity re) {

                                                                                    JSONObject json = re.getResponse();
                                                                                    JSONObject scheJSon = new JSONObject();
                                                                                    // Maps the tapped cell back to a schedule entry with
                                                                                    // the same formula as getValue: row 3, column 2
                                                                                    // gives 3*2 + 2/2 = 7, and column 1 gives 6.
                                                                                    int location = row * 2 + (column / 2);

                                                                                    JsonUtils.put(scheJSon, "id", datas.get(location).getID());
                                                                                    JsonUtils.put(scheJSon, "date", datas.get(location).getDate()); //出诊时间
                                                                                    JsonUtils.put(scheJSon, "day", datas.get(location).getDay()); //出诊周几
                                                                                    JsonUtils.put(scheJSon, "shift", datas.get(location).getShift()); //出诊上下午
                                                                                    JsonUtils.put(scheJSon, "cost", datas.get(location).getCost()); //挂号费

                                                                                    JsonUtils.put(json, "schedule", scheJSon);
                                                                                    // The patients (items), the slot and the hospital go to the booking page.
                                                                                    JsonUtils.put(json, "hid", a.hospId);
                                                                                    a.openActivity(a.makeStyle(RegistrationActivity.class, a.mModuleType, "预约挂号", "back", "返回", null, null), json.toString());
                                                                                }

                                                                                // On failure the "msg" field of the response body is
                                                                                // shown and the exception is reported with the
                                                                                // patient-list URL.
                                                                                @InjectHttpErr
                                                                                protected void onfail(ResponseEntity re) {

                                                                                    JSONObject json = re.getResponse();
                                                                                    MessageUtils.showMessage(a.mThis, JsonUtils.getStr(json, "msg"));
                                                                                    CommonApiUpsendUtils.sendExceptionToServer(a.mThis, url, re
                                                                                            .getMessage());
                                                                                }
                                                                            });
                                                                } catch (Exception e) {
                                                                    e.printStackTrace();
                                                                    CommonApiUpsendUtils.sendExceptionToServer(a.mThis, url, e
                                                                            .getMessage());
                                                                }
                                                            }
                                                        });

                                            }

                                            // A failed schedule request only shows the "msg" field
                                            // of the response; the table keeps its previous
                                            // adapter.
                                            @InjectHttpErr
                                            protected void onfail(
                                                    ResponseEntity re) {
                                                JSONObject json = re
                                                        .getResponse();
                                                MessageUtils
                                                        .showMessage(
                                                                a.mThis,
                                                                JsonUtils
                                                                        .getStr(
                                                                                json,
                                                                                "msg"));
                                            }

                                        });

                            }
                        }

                        return a.mRight;
                    }

                }

            };
        }

        /**
         * Sets the tabs to fill the width at 40dp height, then builds them from the activity's
         * stored department JSON.
         */
        @Override
        protected void onFinishInflate() {
            DepartmentSchedule a = (DepartmentSchedule) getActivity();
            setFillTab(true);
            setTabHeightAndMargin((int) PixValue.dip.valueOf(40), 0, 0, 0, 0);

            setup(a.json);
        }

    }

    /**
     * Appends a phone booking button to the general panel; mRight must already be set and its root
     * must be a LinearLayout, or the cast fails.
     */
    void onPhone(final String strNumber) {
        LinearLayout layout = (LinearLayout) mRight;
        Button r = new Button(mThis);
        r.setBackgroundResource(R.drawable.selector_button);
        r.setText("电话预约");
        r.setTextSize(20);
        r.setTextColor(getResources().getColor(R.color.newui_lightcolor));
        // Padding and text size are raw values, not converted from dp.
        r.setPadding(40, 10, 40, 10);
        r.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // ACTION_CALL dials the number from the registration-type response directly.
                Intent intent = new Intent(Intent.ACTION_CALL, Uri
                        .parse("tel:" + strNumber));
                startActivity(intent);
            }
        });

        // The button fills the panel's width, with 10 px side margins and a 20 px top margin.
        LinearLayout.LayoutParams lability = new LinearLayout.LayoutParams(
        		LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lability.setMargins(10, 0, 10, 0);
        lability.gravity = Gravity.CENTER;
        lability.topMargin = 20;

        layout.addView(r, lability);
    }

    /**
     * Loads the department's doctors into the expert list and, on a tap, loads that doctor's
     * schedule and opens the doctor booking page. The section id comes from the activity's
     * departmentData, not from the depData argument.
     */
    void regExpert(DepartmentNewData depData) {

        JSONObject urlParam = new JSONObject();
        try {
            urlParam.put("id", departmentData.getSectId());
        } catch (JSONException e1) {
            e1.printStackTrace();
        }

        // Host, port and hospital id come from Ioc configuration and are joined into the
        // listDoctors URL with the section id.
        String hid = Ioc.getIoc().getConfigValue("hospital_id");
        String ip = Ioc.getIoc().getConfigValue("server_ip");
        String port = Ioc.getIoc().getConfigValue("server_port");
        final String reqUrl = new StringBuilder(String.valueOf(CloudUtils.getServerHost(ip, port))).append("/").append(hid).append("/doctor/v11/listDoctors?sectId=").append(departmentData.getSectId()).toString();

        CloudUtils.sendGetRequest(reqUrl, false,
                mThis, new JsonResultHandler() {

                    @InjectHttpOk
                    private void success(ResponseEntity re) {
                        if (re.isSuccessResult()) {
                            JSONObject json = re.getResponse();
                            Gson g = new Gson();
                            // Gson maps the response into a list of doctors only when the JSON
                            // text is non-empty; otherwise dataList keeps its earlier value.
                            if (!TextUtils.isEmpty(json.toString())) {
                                dataList = (List<DoctorNewData>) g.fromJson(
                                        json.toString(),
                                        new TypeToken<List<DoctorNewData>>() {
                                        }.getType());
                            }

                            // Only a non-null, empty list shows the no-doctor message; any other
                            // case builds the adapter from dataList.
                            if (dataList != null && dataList.size() == 0) {
                                MessageUtils.showMessage(mThis, "该科室没有医生数据！");
                            } else {
                                final DoctorListAdapter adapter = new
                                        DoctorListAdapter(
                                        dataList);
                                mLeft.setAdapter(adapter);
                                adapter.notifyDataSetChanged();
                                mLeft
                                        .setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                            @Override
                                            public void onItemClick(
                                                    AdapterView<?> adapterView,
                                                    View view,
                                                    final int position,
                                                    long id) {

                                                // The tapped item is cast to DoctorData and turned
                                                // into JSON; its "id" and the section id are the
                                                // parameters for the schedule request.
                                                final JSONObject tempjson = ((DoctorData) adapterView
                                                        .getItemAtPosition(position))
                                                        .toJson();
                                                JSONObject urlParam = new JSONObject();
                                                try {
                                                    urlParam
                                                            .put(
                                                                    "depId",
                                                                    departmentData
                                                                            .getSectId());
                                                    urlParam.put(
                                                            "id",
                                                            tempjson
                                                                    .getString("id"));
                                                } catch (JSONException e1) {
                                                    e1.printStackTrace();
                                                }

                                                // The schedule URL is built through UrlConfig from
                                                // the depId and id parameters.
                                                final String url = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_DR_SHCEDULE, urlParam);
                                                CloudUtils.sendGetRequest(url,
                                                        false,
                                                        mThis,
                                                        new JsonResultHandler() {

                                                            @InjectHttpOk
                                                            protected void onsuccess(
                                                                    ResponseEntity re) {
                                                                JSONObject json = re.getResponse();
                                                                // The schedule response is sent onward with the
                                                                // hospital id and the full doctor JSON added under
                                                                // "hid" and "doc".
                                                                JsonUtils.put(json, "hid", hospId);
                                                                JsonUtils.put(json, "doc", tempjson);

                                                                openActivity(makeStyle(RegDoctorBaseActivity.class, mModuleType, "预约挂号", "back", "返回", null, null), json.toString());
                                                            }

                                                            @InjectHttpErr
                                                            protected void onfail(
                                                                    ResponseEntity re) {
                                                                JSONObject json = re.getResponse();
                                                                MessageUtils
                                                                        .showMessage(
                                                                                mThis,
                                                                                JsonUtils
                                                                                        .getStr(
                                                                                                json,
                                                                                                "msg"));
                                                            }

                                                        });
                                            }

                                        });
                            }
                        } else {
                            // A response that is not marked successful is shown and reported with
                            // the listDoctors URL.
                            MessageUtils.showMessage(mThis,
                                    re.getMessage());
                            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, re
                                    .getMessage());
                        }

                    }

                    // A transport failure shows the generic request-failed string and reports the
                    // URL and message.
                    @InjectHttpErr
                    private void fail(ResponseEntity re) {
                        MessageUtils.showMessage(mThis, getResources()
                                .getString(R.string.request_fail));
                        CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, re.getMessage());
                    }

                });
    }

    /**
     * Builds the schedule table adapter. Each row uses two consecutive list entries: the even
     * index is read for the morning column and the odd index for the afternoon column.
     */
    TableAdapter getTableAdapter(final List<ScheduleData> data) {
        return new TableAdapter() {
            // Column titles are release day, morning and afternoon; getColumns and getTitle both
            // follow this array.
            String[] title = {"放号日", "上午", "下午"};

            // Only column 0 (the date column) gets a background colour; 0 means no highlight.
            @Override
            public int getColumnHighlight(int column) {
                return column == 0 ? getResources().getColor(
                        R.color.mui_leftdrawer_bg) : 0;
            }

            @Override
            public int getColumns() {
                return title.length;
            }

            // Only row index -1 gets the break-line colour; every real row returns 0.
            @Override
            public int getRowHighlight(int row) {
                return row == -1 ? getResources().getColor(
                        R.color.mui_module_breakline) : 0;
            }

            // Two entries per row, so 14 entries give 7 rows; an odd count drops the last entry.
            @Override
            public int getRows() {
                return data.size() / 2;
            }

            @Override
            public CharSequence getTitle(int column) {
                return column >= 0 && column < getColumns() ? title[column]
                        : null;
            }

            @Override
            public CharSequence getValue(int row, int column) {
                // Columns 0 and 1 both map to index row*2 and column 2 maps to row*2+1; for row 2
                // that is 4, 4 and 5.
                int l = row * 2 + column / 2;
                ScheduleData d = data.get(l);
                CharSequence ret = null;
                // A null entry yields an empty cell in the shift columns; the date column goes on
                // and reads the next entry for its date.
                if (d == null && (column != 0))
                    return null;
                switch (column) {
                    case 0: { // 放号日
                        if (d == null)
                            d = data.get(l + 1);
                        // The substring drops the first five characters, so a yyyy-MM-dd date
                        // keeps only MM-dd, followed by a space and the weekday.
                        ret = new StringBuilder(d.getDate().substring("yyyy-".length()))
                                .append(' ').append(d.getDay());
                        break;
                    }
                    // A cell shows text only when the entry's shift matches the column (1 for
                    // morning, 2 for afternoon); otherwise it stays null.
                    case 1: { // 上午
                        if (d.getShift() == 1) {
                            // The entry's own description is preferred; when it is empty, the text
                            // comes from ScheduleConstants for the entry's state.
                            ret = d.getDesc();
                            if (TextUtils.isEmpty(ret))
                                ret = ScheduleConstants.getStateDesc(d.getState());
                        }
                        break;
                    }
                    case 2: { // 下午
                        if (d.getShift() == 2) {
                            ret = d.getDesc();
                            if (TextUtils.isEmpty(ret))
                                ret = ScheduleConstants.getStateDesc(d.getState());
                        }
                        break;
                    }
                }
                // Any non-empty cell text is drawn at 0.8 of normal size.
                if (!TextUtils.isEmpty(ret)) {
                    SpannableString e = new SpannableString(ret);
                    e.setSpan(new RelativeSizeSpan(0.8f), 0, ret.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ret = e;
                }
                return ret;
            }

            // A cell can be tapped only outside the date column, only if its entry exists, and
            // only if that entry's state is 1; it uses the same index rule as getValue.
            @Override
            public boolean isCellEnable(int row, int column) {
                ScheduleData sd = data.get(row * 2 + column / 2);
                return (column > 0) && (sd != null) && (sd.getState() == 1);
            }

        };

    }
}
