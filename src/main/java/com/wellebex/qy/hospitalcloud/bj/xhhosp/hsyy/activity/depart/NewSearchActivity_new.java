/*
 * Searches sections, departments and doctors by keyword and/or an appointment date, then shows
 * each kind of hit in its own list. initView wires the search bar and the date button; pressing
 * enter or search, or picking a date from the seven-day popup built by ShowPop, calls
 * RequestSearch. RequestSearch reads the shared fields SearchTxt and str, posts a "ListSearch"
 * query, decrypts the reply with a stored key, and hands each result array to getSectList,
 * getDeptList and getDoctorList. Each of those fills its list, or hides its section when the array
 * is empty, and opens a detail screen when a row is tapped.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.SearchListData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SearchDeptAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SearchDoctorAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SearchSectAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SearchTimeAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.BaseActivity2;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.widget.SuperListview;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewSearchActivity_new extends BaseActivity2 implements TextWatcher {
    LinearLayout searchTitleLayout, sect, dep, doc;
    private SearchSectAdapter searchSectAdapter;
    SuperListview sect_list;
    private List<SearchListData> sectDatas;
    private SearchDeptAdapter searchDeptAdapter;
    SuperListview dep_list;
    private List<SearchListData> deptDatas;
    private SearchDoctorAdapter searchDoctorAdapter;
    SuperListview doc_list;
    private List<SearchListData> doctorDatas;
    /**
     * SearchTxt is the trimmed keyword taken at the moment a search is submitted; RequestSearch
     * sends it, and each result adapter receives it when it is built.
     */
    String deptId, mmtitle, SearchTxt, specialText;
    EditText search;
    TextView quxiao, timeKeyTxt;

    private ListView searhTimeList;
    private SearchTimeAdapter searchTimeAdapter;
    private PopupWindow popup;
    List<String> departmentlist = new ArrayList<String>();
    /**
     * Holds the picked popup entry split on its three-space separator, so str[0] is the
     * "yyyy-MM-dd" date sent as fb1; it stays null until a date is picked.
     */
    private String[] str;

    @Override
    protected void fillData(JSONObject data) {
    }

    @Override
    protected void initView() {
        // The layout must be added before the findViewById calls below, which look up views inside
        // it; the base header is hidden, and searchTitleLayout becomes the anchor for the date
        // popup.
        addMainView(R.layout.searchactivity_new);
        mHeader.setVisibility(View.GONE);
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
        // The activity is the watcher, but its three callbacks do nothing, so typing alone never
        // starts a search.
        search.addTextChangedListener(this);
        quxiao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {

                finish();
            }
        });

        search.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes one key press send one request instead of two, one
                // for the down event and one for the up event.
                if (event.getAction() == KeyEvent.ACTION_DOWN && (keyCode == KeyEvent.KEYCODE_SEARCH || keyCode == KeyEvent.KEYCODE_ENTER)) {
                    SearchTxt = search.getText().toString().trim();
                    RequestSearch();
                }
                // Returning false lets the EditText still handle the key in its usual way.
                return false;
            }
        });

    }

    /**
     * Builds a new popup on every tap, listing the seven days after today, and shows it under the
     * search title bar.
     */
    private void ShowPop() {

        View view = getLayoutInflater().inflate(R.layout.pop_window2, null);
        LinearLayout tan = (LinearLayout) view.findViewById(R.id.tan);
        searhTimeList = (ListView) view.findViewById(R.id.searchTimeList);
        List<String> timeDatas = new ArrayList<String>();

        Calendar calendar = Calendar.getInstance();
        calendar.get(Calendar.YEAR);

        // The day is added before formatting, so the list runs from tomorrow to seven days ahead;
        // Calendar carries the date over month and year ends.
        for (int i = 0; i < 7; i++) {
            calendar.add(Calendar.DAY_OF_YEAR, 1);

            // Each entry is a date, three spaces and a short weekday name; the click handler below
            // splits on those three spaces.
            String time1 = (String) DateFormat.format("yyyy-MM-dd   EE", calendar);
            timeDatas.add(time1);
        }

        searchTimeAdapter = new SearchTimeAdapter(NewSearchActivity_new.this, timeDatas);
        searhTimeList.setAdapter(searchTimeAdapter);
        searhTimeList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                if (popup != null && popup.isShowing())
                    popup.dismiss();

                String timeVal = (String) parent.getItemAtPosition(position);
                str = timeVal.split("   ");
                // str[0] is a ten-character "yyyy-MM-dd", so substring(5) drops the year and its
                // hyphen and shows only "MM-dd" on the button.
                timeKeyTxt.setText(str[0].substring(5, str[0].length()));
                // The keyword is read again here, so picking a date searches with whatever is
                // typed now; an empty keyword is allowed once a date is set.
                SearchTxt = search.getText().toString().trim();
                RequestSearch();
                popup.dismiss();
            }
        });

        popup = new PopupWindow(view, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        popup.setFocusable(true);
        popup.setBackgroundDrawable(new ColorDrawable(0x00000000));
        popup.update();
        // The popup was created just above and is not yet showing, so this always reaches the
        // branch that shows it as a drop-down under searchTitleLayout.
        if (popup != null) {
            if (popup.isShowing()) {
                popup.dismiss();
            } else {
                popup.showAsDropDown(findViewById(R.id.searchTitleLayout), 0, 0);
            }

        }
        // The back key on the popup's content closes it; returning false still passes the event
        // on.
        tan.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (popup != null && popup.isShowing())
                        popup.dismiss();
                }
                return false;
            }

        });
    }

    // 判断是否是闰年[公历：四年一闰；百年不闰，四百年再闰]
    private boolean isLeapYear(int year) {
        // Worked cases: 1900 is divisible by 4 and 100 but not by 400, so false; 2000 is divisible
        // by 400, so true; 2024 is divisible by 4 but not by 100, so true.
        return ((year % 4 == 0) && (year % 100 != 0)) || (year % 400 == 0);
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    public void afterTextChanged(Editable s) {

    }

    private void RequestSearch() {

        // The search is refused only when both the keyword and the date are missing, so either one
        // alone is enough; the null test on str comes first, so str[0] is never read while str is
        // null.
        if (TextUtils.isEmpty(SearchTxt) && (str == null || (str != null && TextUtils.isEmpty(str[0])))) {
            MessageUtils.showMessage(mThis, "搜索条件不能为空!");
            return;
        }

        // Hospital id, server ip and port come from the Ioc config, and the URL becomes host + "/"
        // + hid + "/transfer/v11/accessQuery".
        String hid = Ioc.getIoc().getConfigValue("hospital_id");
        String ip = Ioc.getIoc().getConfigValue("server_ip");
        String port = Ioc.getIoc().getConfigValue("server_port");
        try {
            String reqUrl2 = CloudUtils.getServerHost(ip, port) + "/" + hid + "/transfer/v11/accessQuery";
            JSONObject jsonObj = new JSONObject();
            // The body sent is {"bizName":"ListSearch","jsonParam":{"key":keyword,"fb1":date or
            // ""}}.
            jsonObj.put("bizName", "ListSearch");
            JSONObject jsonObject2 = new JSONObject();
            jsonObject2.put("key", SearchTxt);
            jsonObject2.put("fb1", str == null ? "" : str[0]);
            jsonObj.put("jsonParam", jsonObject2);
            // The framework calls the method marked @InjectHttpOk on a response and the one marked
            // @InjectHttpErr when the request fails.
            CloudUtils.sendPostRequest(reqUrl2, jsonObj, true, mThis, new JsonResultHandler() {

                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    if (entity.isSuccessResult()) {
                        // When encStatus is true, rtnObj is decrypted with the key saved in
                        // preferences under "keyvalue"; when it is false, nothing in this branch
                        // runs and the lists keep their earlier contents.
                        boolean encStatus = JsonUtils.getBoolean(entity.getResponse(), "encStatus");
                        String rtnObj = JsonUtils.getStr(entity.getResponse(), "rtnObj");
                        final Gson g = new Gson();

                        if (encStatus) {
                            String keyStr = PreferUtils.getPrefString(mThis, "keyvalue", "");
                            String keyConfig = HsMedDes.decDes(rtnObj, keyStr);

                            // An empty decrypted result is dropped, and no message is shown.
                            if (!TextUtils.isEmpty(keyConfig)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(keyConfig);
                                    String docJSON = JsonUtils.getStr(jsonObject, "docItems");
                                    String deptJSON = JsonUtils.getStr(jsonObject, "deptItems");
                                    String sectJSON = JsonUtils.getStr(jsonObject, "sectItems");
                                    // Each array is read twice, once as a string for Gson and once
                                    // as a JSONArray for its length; getJSONArray throws if a key
                                    // is missing, and since all three reads come before any list
                                    // is filled, one missing key leaves all three lists unchanged.
                                    JSONArray docjarr = jsonObject.getJSONArray("docItems");
                                    JSONArray depjarr = jsonObject.getJSONArray("deptItems");
                                    JSONArray sectjarr = jsonObject.getJSONArray("sectItems");
                                    getSectList(sectJSON, sectjarr, g);
                                    getDeptList(deptJSON, depjarr, g);
                                    getDoctorList(docJSON, docjarr, g);
                                } catch (JSONException e) {
                                    e.printStackTrace();

                                }

                            }

                        }

                    } else {
                        // The server's own message is shown when the response is not a success.
                        MessageUtils.showMessage(mThis, entity.getMessage());
                    }
                }

                @InjectHttpErr
                private void fail(ResponseEntity entity) {
                    MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * An empty array hides the section; otherwise Gson parses the JSON string into SearchListData
     * rows, and a new adapter and click listener replace the ones from the previous search.
     */
    private void getSectList(String sectJSON, JSONArray sectjarr, final Gson g) {
        if (sectjarr.length() > 0) {
            sectDatas = g.fromJson(sectJSON, new TypeToken<List<SearchListData>>() {
            }.getType());
            sect.setVisibility(View.VISIBLE);
            searchSectAdapter = new SearchSectAdapter(mThis, sectDatas, SearchTxt);
            sect_list.setAdapter(searchSectAdapter);
            sect_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchListData sectData = (SearchListData) parent.getItemAtPosition(position);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("sectId", sectData.sectId);
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }
                    String sectName;
                    // indexOf > 0 needs a hyphen after the first character; the title is then the
                    // piece after the first hyphen, so "A-B" and "A-B-C" both give "B", "-B" keeps
                    // the whole name, and "A-" gives an empty title because the -1 limit keeps
                    // trailing empty pieces.
                    if (sectData.sectName.indexOf("-") > 0) {
                        sectName = sectData.sectName.split("-", -1)[1];
                    } else {
                        sectName = sectData.sectName;
                    }
                    // The next screen receives {"sectId": id} as its parameter string, with the
                    // trimmed name as its title.
                    openActivity(makeStyle(DepartSubListActivity.class, mModuleType, sectName, "back", "返回", null, "搜索"),
                            jsonObject.toString());
                }
            });
        } else {
            sect.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike the other two lists, a tap here first posts a "ListDeptSchs" request for the
     * department, and the doctors screen opens only if that request reports success.
     */
    private void getDeptList(String deptJSON, JSONArray depjarr, final Gson g) {
        if (depjarr.length() > 0) {
            deptDatas = g.fromJson(deptJSON, new TypeToken<List<SearchListData>>() {
            }.getType());
            dep.setVisibility(View.VISIBLE);
            searchDeptAdapter = new SearchDeptAdapter(mThis, deptDatas, SearchTxt);
            dep_list.setAdapter(searchDeptAdapter);
            dep_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Declared final so the response callback below can read the tapped row.
                    final SearchListData depData = (SearchListData) parent.getItemAtPosition(position);
                    String hid = Ioc.getIoc().getConfigValue("hospital_id");
                    String ip = Ioc.getIoc().getConfigValue("server_ip");
                    String port = Ioc.getIoc().getConfigValue("server_port");

                    try {
                        String reqUrl2 = CloudUtils.getServerHost(ip, port) + "/" + hid + "/transfer/v11/accessQuery";
                        JSONObject jsonObj = new JSONObject();
                        jsonObj.put("bizName", "ListDeptSchs");
                        JSONObject jsonObject2 = new JSONObject();
                        jsonObject2.put("deptId", depData.deptId);
                        jsonObj.put("jsonParam", jsonObject2);
                        // This call omits the boolean argument that RequestSearch passes.
                        CloudUtils.sendPostRequest(reqUrl2, jsonObj, mThis, new JsonResultHandler() {


                            @InjectHttpOk
                            private void success(ResponseEntity entity) {
                                // Only the success flag of the reply is checked; its body is not
                                // read before the next screen opens.
                                if (entity.isSuccessResult()) {
                                    String deptName;
                                    // Same title trimming as for sections: the piece after the
                                    // first hyphen when the hyphen is not the first character.
                                    if (depData.deptName.indexOf("-") > 0) {
                                        deptName = depData.deptName.split("-", -1)[1];
                                    } else {
                                        deptName = depData.deptName;
                                    }
                                    JSONObject jsonObject2 = new JSONObject();
                                    try {
                                        jsonObject2.put("deptId", depData.deptId);
                                        openActivity(makeStyle(DoctorsGridViewActivity.class, 111, deptName, "back", "返回", null, null), jsonObject2.toString());
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    MessageUtils.showMessage(mThis, entity.getMessage());
                                }
                            }

                            @InjectHttpErr
                            private void fail(ResponseEntity entity) {
                                MessageUtils.showMessage(mThis, getResources().getString(R.string.request_fail));
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } else {
            dep.setVisibility(View.GONE);
        }
    }

    /**
     * Doctor rows open the schedule screen directly, with no request first, passing both deptId
     * and docId.
     */
    private void getDoctorList(String docJSON, JSONArray docjarr, final Gson g) {
        if (docjarr.length() > 0) {
            doctorDatas = g.fromJson(docJSON, new TypeToken<List<SearchListData>>() {
            }.getType());
            doc.setVisibility(View.VISIBLE);

            searchDoctorAdapter = new SearchDoctorAdapter(mThis, doctorDatas, SearchTxt);
            doc_list.setAdapter(searchDoctorAdapter);
            doc_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    SearchListData docData = (SearchListData) parent.getItemAtPosition(position);
                    String docName;
                    // Same hyphen trimming as in the other two lists, so "A-B" shows "B".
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

                    mThis.openActivity(mThis.makeStyle(DoctorNewScheListActivity.class, 88, docName, "back", "返回", null, null), jsonObject.toString());
                }
            });
        } else {
            // Hiding the section keeps a doctor list from an earlier search out of view when this
            // search finds no doctors.
            doc.setVisibility(View.GONE);

        }
    }
}
