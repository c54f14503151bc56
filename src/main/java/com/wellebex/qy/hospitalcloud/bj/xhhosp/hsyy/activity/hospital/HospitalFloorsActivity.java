/*
 * Loads and shows a two-column table of departments and their floor locations for one hospital
 * district. initView finds the TableFragment, and fillData sends a GET request keyed by the
 * hosDistId from the input data. On success the response payload, decrypted first if flagged as
 * encrypted, is parsed by Gson into a list of DepartmentNewData. getTableAdapter wraps that list
 * so that each row shows one department's name and address. A wait window opened in fillData is
 * closed on every outcome. The back button and left button both finish the activity.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.hospital;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DepartmentNewData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.TableAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.TableFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 医院楼层分布
 */
public class HospitalFloorsActivity extends BaseActivity2 {

    /**
     * 楼层分布表格
     */
    protected TableFragment tableFragment;

    /**
     * 楼层分布字符串
     */
    protected String jsonFloor;

    /**
     * District id taken from the input data. It is sent as the only URL parameter of the
     * department request.
     */
    private String hosDistId;

    /**
     * 显示列表
     */
    TableAdapter getTableAdapter(final List<DepartmentNewData> data2) {
        // Builds the table adapter over data2, which may be null when the response had no payload.
        // Rows then count as zero.
        return new TableAdapter() {//每行的相应的显示内容

            String[] title = new String[]{"科室", "楼层位置"};// 标题数组

            /**
             * 标题的列的标头显示
             */
            @Override
            public CharSequence getTitle(int column) {
                CharSequence s = null;
                // Columns outside 0..1 get a null title. Valid ones get bold text at 1.2 times
                // size across the whole string.
                if (column >= 0 && column < getColumns()) {
                    s = new SpannableString(title[column]);
                    ((SpannableString) s).setSpan(new StyleSpan(Typeface.BOLD), 0, title[column].toString().length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ((SpannableString) s).setSpan(new RelativeSizeSpan(1.2f), 0, title[column].toString().length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }
                return s;
            }

            /**
             * 行数
             */
            @Override
            public int getRows() {
                return data2 == null ? 0 : data2.size();
            }

            /**
             * 列数
             */
            @Override
            public int getColumns() {
                return title.length;
            }


            /**
             * 文本内容
             */
            @Override
            public CharSequence getValue(int row, int column) {//根据行列返回显示的地点信息

                // column / 2 is 0 for both column 0 and column 1, so check equals row. For
                // example, row 3, column 1 reads data2.get(3).
                int check = column / 2 + row;
                DepartmentNewData d = data2.get(check);
                CharSequence ret = null;
                // A null entry in the address column gives an empty cell, while the name column
                // falls back to the next entry below.
                if (d == null && column != 0) {//当两个相邻有一个为空，则显示相邻格子内容
                    return null;
                }
                switch (column) {
                    case 0:
                        if (d == null) {
                            d = data2.get(check + 1);
                        }
                        // For names with a hyphen after the first character, only the second piece
                        // is shown; for example, "Clinic-Cardiology" shows "Cardiology". A name
                        // that starts with a hyphen is shown whole.
                        if (d.getDeptName().indexOf("-") > 0) {
                            String[] str = d.getDeptName().split("-", -1);//科室名称解析
                            ret = str[1];
                        } else {
                            ret = d.getDeptName();
                        }
                        if (ret != null) {
                            ret = new SpannableString(ret);
                            ((SpannableString) ret).setSpan(new
                                            StyleSpan(Typeface.BOLD), 0, ret.toString().length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        break;
                    case 1:
                        if (d == null) {
                            d = data2.get(check + 1);
                        }
                        ret = d.getAddr();
                        if (ret != null) {
                            ret = new SpannableString(ret);
                            ((SpannableString) ret).setSpan(new
                                            StyleSpan(Typeface.BOLD), 0, ret.toString().length(),
                                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                        }
                        break;

                }
                // Empty or null text skips this step. Otherwise the bold text is wrapped again at
                // 0.9 size, so every non-empty cell ends up slightly smaller than the titles.
                if (!TextUtils.isEmpty(ret)) {
                    CharSequence spanned = new SpannableString(ret);
                    ((SpannableString) spanned).setSpan(new RelativeSizeSpan(0.9f), 0, ret.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    ret = spanned;
                }
                return ret;
            }

            @Override
            public boolean isCellEnable(int row, int column) {
                boolean enable = false;
                // Only cells in the address column whose row entry is non-null are enabled. The
                // name column is never enabled.
                DepartmentNewData sd = data2.get(column / 2 + row);
                if (column > 0 && sd != null) {
                    enable = true;
                }
                return enable;
            }

            @Override
            public int getRowHighlight(int row) {
                // Row -1 gets the break-line colour, and all data rows return 0.
                if (row == -1) {
                    return getResources().getColor(R.color.mui_module_breakline);
                }
                return 0;
            }

            @Override
            public int getColumnHighlight(int column) {
                // The name column gets the drawer background colour, and the address column
                // returns 0.
                if (column == 0) {
                    return getResources().getColor(R.color.mui_leftdrawer_bg);
                }

                return 0;
            }

        };
    }

    @Override
    protected void fillData(JSONObject data) {
        // The wait window is closed in each of the success, error and exception paths below.
        WaitWindow.open(mThis, "数据正在加载中...");
        hosDistId = JsonUtils.getStr(data, "hosDistId");
        tableFragment.setUserVisibleHint(false);
        JSONObject urlParam = new JSONObject();
        try {
            urlParam.put("hosDistId", hosDistId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL is built from the department-info request constant plus the hosDistId parameter.
        String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_HOS_DISTDEPTINFO, urlParam);
        try {
            CloudUtils.sendGetRequest(reqUrl, false, mThis,
                    new JsonResultHandler() {
                        @InjectHttpOk
                        private void success(ResponseEntity entity) {
                            System.out.println(entity);
                            if (entity.isSuccessResult()) {
                                List<DepartmentNewData> data2 = null;

                                // encStatus decides whether rtnObj is ciphertext or plain JSON.
                                // Either way, an empty string leaves data2 null.
                                boolean encStatus = JsonUtils.getBoolean(entity.getResponse(), "encStatus");
                                String rtnObj = JsonUtils.getStr(entity.getResponse(), "rtnObj");

                                Gson gson = new Gson();
                                if (encStatus) {
                                    // Decrypts with the "keyvalue" preference, defaulting to an
                                    // empty key. The list is parsed only when the result is
                                    // non-empty.
                                    String secLists = HsMedDes.decDes(rtnObj, PreferUtils.getPrefString(mThis, "keyvalue", ""));
                                    if (!TextUtils.isEmpty(secLists)) {
                                        data2 = gson.fromJson(secLists, new TypeToken<List<DepartmentNewData>>() {
                                        }.getType());
                                    }
                                } else {
                                    if (!TextUtils.isEmpty(rtnObj)) {
                                        data2 = gson.fromJson(rtnObj, new TypeToken<List<DepartmentNewData>>() {
                                        }.getType());
                                    }
                                }
                                // The adapter is set even when data2 is null, which gives an empty
                                // table.
                                tableFragment.setTableAdapter(getTableAdapter(data2));
                                WaitWindow.close();
                            } else {
                                MessageUtils.showMessage(mThis, entity.getMessage());
                                WaitWindow.close();
                            }
                        }

                        // On an HTTP error the user sees the generic request-failure text, and the
                        // URL and message are reported to the server.
                        @InjectHttpErr
                        private void fail(ResponseEntity entity) {
                            MessageUtils.showMessage(
                                    mThis,
                                    getResources().getString(
                                            R.string.request_fail));
                            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl,
                                    entity.getMessage());
                            WaitWindow.close();
                        }
                    });
        } catch (Exception e) {
            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
            WaitWindow.close();
        }
    }

    @Override
    protected void initView() {
        addMainView(R.layout.activity_hospital_floors);
        // fillData dereferences tableFragment, so this lookup must already have run by then.
        tableFragment = (TableFragment) getSupportFragmentManager().findFragmentById(
                R.id.hos_floor_date_frag);
        tableFragment.setBorderStyle(1, 0);
    }

    @Override
    protected void clickLeftButton(View v) {
        super.clickLeftButton(v);
        // Returns RESULT_OK to the caller before closing.
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void clickRightButton(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点实体机返回按钮销毁当前的activity
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return false;
    }

}
