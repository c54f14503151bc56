/*
 * Runs a search screen for hospital registration. The user can type a keyword and press Enter or
 * Search, and can pick one of the next seven days from a drop-down. A GET request is then sent
 * with the key and the date. The response payload may be decrypted with a key cached in
 * preferences. It holds three arrays (sections, departments, doctors), and each fills its own
 * list, or hides that block when the array is empty. SearchTxt and dateParts are shared: the key
 * listener and the date popup set them, and RequestSearch reads them. Tapping any row opens a
 * detail screen, passing a JSON argument.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.SearchListData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SearchDeptAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SearchDoctorAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SearchSectAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SearchTimeAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget.SuperListview;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity_new extends BaseActivity2 implements TextWatcher {
    /**
     * Header blocks for the three result groups; each is made visible or gone depending on whether
     * its array in the latest response has elements.
     */
    private LinearLayout sect, dep, doc, searchTitleLayout;
    private SuperListview doc_list, dep_list, sect_list;
    private EditText search;
    private SearchSectAdapter searchSectAdapter;
    private SearchDeptAdapter searchDeptAdapter;
    private SearchDoctorAdapter searchDoctorAdapter;
    private SearchTimeAdapter searchTimeAdapter;
    /**
     * Filled by Gson from the latest successful response and replaced on every search that returns
     * that group.
     */
    private List<SearchListData> sectDatas, deptDatas, doctorDatas;
    private PopupWindow popup;
    private ListView searhTimeList;
    String deptId, mmtitle, specialText;
    private TextView quxiao;
    /**
     * Result of splitting the chosen date row on three spaces; index 0 is the full "yyyy-MM-dd"
     * date. It stays null until a date is picked, which RequestSearch treats as "no date filter".
     */
    private String[] dateParts;
    /**
     * Trimmed keyword captured when Enter/Search is pressed or a date is picked; it is also handed
     * to each result adapter.
     */
    String SearchTxt;
    private TextView timeKeyTxt;
    List<String> departmentlist = new ArrayList<String>();

    @Override
    protected void fillData(JSONObject data) {
        mHeader.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        // The base header is hidden before the screen's own layout is added, so only the search
        // title bar is shown.
        mHeader.setVisibility(View.GONE);
        this.addMainView(R.layout.searchactivity_new);
        sect = (LinearLayout) findViewById(R.id.sect);
        dep = (LinearLayout) findViewById(R.id.dep);
        doc = (LinearLayout) findViewById(R.id.doctor);
        searchTitleLayout = (LinearLayout) findViewById(R.id.searchTitleLayout);
        doc_list = (SuperListview) findViewById(R.id.doc_list);
        dep_list = (SuperListview) findViewById(R.id.dep_list);
        sect_list = (SuperListview) findViewById(R.id.sect_list);
        search = (EditText) findViewById(R.id.searchBar);
        quxiao = (TextView) findViewById(R.id.quxiao);
        timeKeyTxt = (TextView) findViewById(R.id.timeKeyTxt);
        timeKeyTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowPop();
            }
        });
        // The three TextWatcher callbacks below are empty, so typing alone never triggers a
        // search.
        search.addTextChangedListener(this);
        quxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        //回车键处理事件
        search.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the ACTION_DOWN of Search or Enter starts a request, so the matching key-up
                // of the same press does not send a second one; returning false leaves the event
                // to default handling.
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_SEARCH
                        || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    SearchTxt = search.getText().toString().trim();
                    RequestSearch();
                    return false;
                }
                return false;
            }
        });

    }

    private void ShowPop() {
        // A fresh layout, adapter and PopupWindow are built on every tap of the date label.
        View view = getLayoutInflater().inflate(
                R.layout.pop_window2, null);
        LinearLayout tan = (LinearLayout) view.findViewById(R.id.tan);
        searhTimeList = (ListView) view.findViewById(R.id.searchTimeList);
        List<String> timeDatas = new ArrayList<String>();
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // The day is advanced before formatting, so the rows run from tomorrow to seven days ahead
        // and never include today; if today is a Monday, the list is Tuesday through the following
        // Monday.
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);
            // The pattern yields the date, three spaces, then the short weekday name; those three
            // spaces are the separator the item click splits on.
            String time1 = (String) DateFormat.format("yyyy-MM-dd   EE", calendar);
            timeDatas.add(time1);
        }
        searchTimeAdapter = new SearchTimeAdapter(SearchActivity_new.this, timeDatas);
        searhTimeList.setAdapter(searchTimeAdapter);
        searhTimeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popup != null && popup.isShowing()) {
                    popup.dismiss();
                }
                String timeVal = (String) parent.getItemAtPosition(position);
                dateParts = timeVal.split("   ");
                // substring(5) drops the "yyyy-" prefix so the label shows only "MM-dd", while
                // dateParts[0] keeps the full date for the request.
                timeKeyTxt.setText(dateParts[0].substring(5, dateParts[0].length()));
                // The keyword is refreshed here but no request is sent; the chosen date takes
                // effect on the next Enter/Search press.
                SearchTxt = search.getText().toString().trim();
                popup.dismiss();

            }
        });
        popup = new PopupWindow(view,
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Focusable so the popup receives key events such as Back, which the listener on the root
        // layout handles below.
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.update();
        // The window was just created and is not showing yet, so this always takes the show branch
        // and anchors it under the search title bar.
        if (popup != null) {
            if (popup.isShowing()) {
                popup.dismiss();
            } else {
                popup.showAsDropDown(findViewById(R.id.searchTitleLayout), 0, 0);
            }
        }
        // Back pressed while the popup content has focus closes the popup; returning false lets
        // the event continue.
        tan.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popup != null && popup.isShowing()) {
                        popup.dismiss();
                    }
                }
                return false;
            }
        });
    }

    /**
     * Gregorian rule, with && binding tighter than ||: divisible by 4 but not by 100, or divisible
     * by 400. 1900 gives false, 2000 true, 2024 true.
     */
    private boolean isLeapYear(int year) {
        return (year % 4 == 0) && (year % 100 != 0) || (year % 400 == 0);
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void RequestSearch() {
        // A request is refused only when both the keyword is empty and no date was picked; either
        // one alone is enough, e.g. an empty keyword with a chosen date sends key "" plus that
        // date.
        if (TextUtils.isEmpty(SearchTxt) && (dateParts == null || (dateParts != null && TextUtils.isEmpty(dateParts[0])))) {
            MessageUtils.showMessage(mThis, "搜索条件不能为空!");

        } else {
            // Both success branches and the failure handler close this wait window.
            WaitWindow.open(mThis, "数据正在加载中...");
            JSONObject urlParam = new JSONObject();
            try {
                urlParam.put("key", SearchTxt);
                // An empty searchDate string is sent when no date was chosen.
                urlParam.put("searchDate", dateParts == null ? "" : dateParts[0]);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // UrlConfig builds the URL from the request constant and the parameters; the result
            // comes back to the annotated success and fail methods.
            String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_REG_LISTSEARCH, urlParam);
            CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {

                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    // When the server marks the result unsuccessful, its own message is shown and
                    // no list changes.
                    if (entity.isSuccessResult()) {
                        boolean encStatus = JsonUtils.getBoolean(entity.getResponse(),
                                "encStatus");//是否加密
                        String rtnObj = JsonUtils.getStr(entity.getResponse(), "rtnObj");//返回报文
                        Gson gson = new Gson();
                        // The key comes from preferences; if it is empty it is fetched through
                        // CommonApiUpsendUtils.getAppConfig, then written back so later responses
                        // reuse it.
                        String keyStr = PreferUtils.getPrefString(mThis, "keyvalue", "");
                        if (keyStr == null || TextUtils.isEmpty(keyStr)) {
                            keyStr = CommonApiUpsendUtils.getAppConfig(mThis);
                        }
                        PreferUtils.setPrefString(mThis, "keyvalue", keyStr);

                        String keyConfig;
                        // encStatus decides whether rtnObj is passed through HsMedDes.decDes with
                        // the cached key or used as plain JSON text.
                        if (encStatus) {
                            keyConfig = HsMedDes.decDes(rtnObj, keyStr);
                        } else {
                            keyConfig = rtnObj;
                        }
                        // An empty payload leaves all three lists as they were, so the previous
                        // results stay on screen.
                        if (!TextUtils.isEmpty(keyConfig)) {
                            try {
                                JSONObject jsonObject = new JSONObject(keyConfig);
                                // Each group is read twice: once as a raw string that Gson
                                // deserializes, and once as a JSONArray used only for its length
                                // check.
                                String
                                        docJSON = JsonUtils.getStr(jsonObject, "docItems"),
                                        deptJSON = JsonUtils.getStr(jsonObject, "deptItems"),
                                        sectJSON = JsonUtils.getStr(jsonObject, "sectItems");
                                // getJSONArray throws when a key is missing or not an array; the
                                // catch then skips all three list fills, including groups that
                                // were present.
                                JSONArray
                                        docjarr = jsonObject.getJSONArray("docItems"),
                                        depjarr = jsonObject.getJSONArray("deptItems"),
                                        sectjarr = jsonObject.getJSONArray("sectItems");
                                //填充科室数据，科目索引
                                getSectList(sectJSON, sectjarr, gson);
                                // Sections, departments and doctors are filled independently, and
                                // each one shows or hides its own block.
                                getDeptList(deptJSON, depjarr, gson);
                                getDoctorList(docJSON, docjarr, gson);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        WaitWindow.close();
                    } else {
                        MessageUtils.showMessage(mThis, entity.getMessage());
                        WaitWindow.close();
                    }
                }

                @InjectHttpErr
                private void fail(ResponseEntity entity) {
                    MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                    WaitWindow.close();
                }
            });
        }
    }

    /**
     * An empty array hides the section block; otherwise the array is deserialized into sectDatas
     * and shown through a new adapter that also gets the keyword.
     */
    private void getSectList(String sectJSON, JSONArray sectjarr, Gson gson) {
        if (sectjarr.length() > 0) {
            sectDatas = gson.fromJson(sectJSON, new TypeToken<List<SearchListData>>() {
            }.getType());
            sect.setVisibility(View.VISIBLE);
            searchSectAdapter = new SearchSectAdapter(mThis, sectDatas, SearchTxt);
            sect_list.setAdapter(searchSectAdapter);
            sect_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchListData sectData = (SearchListData) parent.getItemAtPosition(position);
                    if (sectData != null) {
                        JSONObject jsonObject = new JSONObject();
                        try {
                            // The next screen receives sectId and hosDistId as a JSON string.
                            jsonObject.put("sectId", sectData.sectId);
                            jsonObject.put("hosDistId", sectData.hosDistId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        String sectName;
                        // indexOf > 0 requires a hyphen after the first character; the part after
                        // the first hyphen becomes the title, so "A-B" gives "B" and "A-B-C" also
                        // gives "B", while "-A" or "A" is used whole.
                        if (sectData.sectName.indexOf("-") > 0) {
                            sectName = sectData.sectName.split("-", -1)[1];

                        } else {
                            sectName = sectData.sectName;
                        }
                        // Opens NewDepartSubListActivity with the current mModuleType and the
                        // trimmed name as its title.
                        openActivity(makeStyle(NewDepartSubListActivity.class,
                                        mModuleType, sectName, "back", "返回", null, "搜索"),
                                jsonObject.toString());
                    }
                }
            });
        } else {
            sect.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern as the section list, but for departments; the next screen gets only deptId.
     */
    private void getDeptList(String deptJSON, JSONArray depjarr, Gson gson) {
        if (depjarr.length() > 0) {
            deptDatas = gson.fromJson(deptJSON, new TypeToken<List<SearchListData>>() {
            }.getType());
            dep.setVisibility(View.VISIBLE);
            searchDeptAdapter = new SearchDeptAdapter(mThis, deptDatas, SearchTxt);
            dep_list.setAdapter(searchDeptAdapter);
            dep_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchListData depData = (SearchListData) parent.getItemAtPosition(position);
                    if (depData != null) {
                        String deptName;
                        // The title is trimmed with the same hyphen rule used for section names.
                        if (depData.deptName.indexOf("-") > 0) {
                            deptName = depData.deptName.split("-", -1)[1];
                        } else {
                            deptName = depData.deptName;
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("deptId", depData.deptId);
                            // openActivity sits inside the try here, so if building the JSON fails
                            // the department screen is not opened at all.
                            openActivity(makeStyle(DoctorsGridViewActivity.class,
                                            111, deptName, "back", "返回", null, null),
                                    jsonObject.toString());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            dep.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for doctors; tapping a row passes both deptId and docId.
     */
    private void getDoctorList(String docJSON, JSONArray docjarr, Gson gson) {
        if (docjarr.length() > 0) {
            doctorDatas = gson.fromJson(docJSON, new TypeToken<List<SearchListData>>() {
            }.getType());
            doc.setVisibility(View.VISIBLE);
            searchDoctorAdapter = new SearchDoctorAdapter(mThis, doctorDatas, SearchTxt);
            doc_list.setAdapter(searchDoctorAdapter);
            doc_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    SearchListData docData = (SearchListData) parent.getItemAtPosition(position);
                    if (docData != null) {
                        String docName;
                        // The doctor's name is trimmed with the same hyphen rule before it is used
                        // as the schedule screen's title.
                        if (docData.docName.indexOf("-") > 0) {
                            docName = docData.docName.split("-", -1)[1];

                        } else {
                            docName = docData.docName;
                        }
                        JSONObject jsonObject = new JSONObject();
                        try {
                            jsonObject.put("deptId", docData.deptId);
                            jsonObject.put("docId", docData.docId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // Opens DoctorNewScheListActivity with style code 88 and the doctor's JSON
                        // argument.
                        mThis.openActivity(mThis.makeStyle(DoctorNewScheListActivity.class,
                                        88, docName, "back", "返回", null, null),
                                jsonObject.toString());
                    }
                }
            });
        } else {
            doc.setVisibility(View.GONE);
        }
    }


    @Override
    protected void clickLeftButton(View v) {
        // The base handling runs first, then this screen finishes.
        super.clickLeftButton(v);
        finish();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen directly. All other keys return false without calling super, so
        // this method consumes none of them.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return false;
    }


}
