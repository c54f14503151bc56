/*
 * Lists a doctor's patients under two tabs, each loaded by its own POST request, and adds a
 * patient from a scanned QR code. Changing tab empties the list being left and requests the chosen
 * one. On a success result, the handler builds a new UserListAdapter on the returned list and sets
 * flag. Item clicks read flag to decide between fetching the patient's details for MyPatientDetail
 * and opening the row's URL in MyCheckPeople. The right toolbar button starts CaptureActivity with
 * request code 2000, and onActivityResult turns the scanned text into an add-patient request.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.healthdoctor;

import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.med.barcode.activity.CaptureActivity;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientuikit.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.UserListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.JzUserListFragment;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.fragment.OftenUserListFragment;
import com.medutilities.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The imported R is the medclientuikit one, so the parent id here comes from it. Every id from the
 * hsyy package, including this layout, must be written fully qualified.
 */
@InjectLayer(parent = R.id.layout_main, value = com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.layout.patientlist_activity)
public class PatientList extends HsBaseActivity implements ViewPager.OnPageChangeListener,RadioGroup.OnCheckedChangeListener {

    /**
     * Replaced by each successful list load; item clicks read rows from whichever adapter was set
     * last.
     */
    UserListAdapter adapter;
    List<UserMode> JzUserList = new ArrayList<>();
    /**
     * Stays null until the first frequent-list response arrives, which is why tab switching checks
     * it before clearing.
     */
    List<UserMode> oftenUserList;
    ListView userListView;
    JzUserListFragment jzUserListFragment;
    OftenUserListFragment oftenUserListFragment;
    ImageButton btn_scan;
    RadioGroup tabsGroup;
    RadioButton often_Rbtn,jz_Rbtn;
    /**
     * "0" while the frequent list is shown, "1" for the other list. Item clicks branch on this
     * value.
     */
    String flag = "0";

    /**
     * 扫一扫的返回信息
     * @param requestCode
     * @param resultCode
     * @param data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 2000 is the request code clickRightButton passes when it opens the scanner; results with
        // any other code are ignored here.
        if (requestCode == 2000) {   // 二维码
            if (resultCode == RESULT_OK) {   // 扫码返回
                // A null Intent means the scanner returned nothing, and nothing happens.
                if (data != null) {
                    String s = data.getExtras().getString("result");
                    Log.d("contentString", s);
                    String[] split = s.split("//");
                    // 不含"//"的二维码不是检查人信息
                    if (split.length < 2) {
                        return;
                    }
                    String patientInfo = split[1];
                    JSONObject json = null;
                    try {
                        json = new JSONObject(patientInfo);
                        RequestnewPatient(json);//根据二维码的返回信息，添加一个常用检查人
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }
    /**
     * Maps the scanned keys to the server's field names (name to patientName, gender to sex,
     * idcard to idCard, falthId to ptUsId, phone unchanged) and posts them as the request body
     * with an empty URL parameter object. A success shows a toast without reloading either list,
     * and a server error is only logged. The message in the catch appears only if building or
     * sending the request throws.
     */
    public void RequestnewPatient(JSONObject json){
        JSONObject jsonmsg = json;
        String name = JsonUtils.getStr(jsonmsg, "name");
        String phone = JsonUtils.getStr(jsonmsg, "phone");
        String sex = JsonUtils.getStr(jsonmsg, "gender");
        String idcard = JsonUtils.getStr(jsonmsg, "idcard");
        String ptUsId = JsonUtils.getStr(jsonmsg, "falthId");
        try {
            JSONObject urlParam = new JSONObject();
            JSONObject jsonEntity = new JSONObject();
            jsonEntity.put("patientName",name);
            jsonEntity.put("phone",phone);
            jsonEntity.put("sex",sex);
            jsonEntity.put("idCard",idcard);
            jsonEntity.put("ptUsId",ptUsId);
            String url = UrlConfig.getRequestUrl(this, RequestConstants.REQUEST_HEALTHDOCTOR_ADDPATIENT, urlParam);
            Log.d("aa", urlParam.toString());
            Log.d("bb", url);
            CloudUtils.sendPostRequest(url, jsonEntity, true, this,
                new JsonResultHandler() {
                    @InjectHttpOk
                    protected void onsuccess(ResponseEntity result) {
                        result.getResponse();
                        Toast.makeText(getApplicationContext(), "添加常用检查人成功", 1000).show();
                    }

                    @InjectHttpErr
                    protected void onfail(ResponseEntity result) {
                        JSONObject json = result.getResponse();
                        Log.d("bbb", json.toString());
                    }
                }
            );
        } catch (Exception e) {
            e.printStackTrace();
            MessageUtils.showMessage(this, "预约失败！");
        }
    }
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Pages 0 and 1 map to the two tabs, and other positions are ignored. Checking a button that
     * changes the group's selection fires onCheckedChanged, so a swipe also reloads the list.
     */
    @Override
    public void onPageSelected(int position) {
        //根据左右滑动改变RadioGroup的选择
        if(position == 0){
            often_Rbtn.setChecked(true);
            jz_Rbtn.setChecked(false);
        }else if(position == 1){
            jz_Rbtn.setChecked(true);
            often_Rbtn.setChecked(false);
        }
    }

    //常用检查人切换标题改变时更新列表UI
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Switching tabs clears the list being left and reloads the one entered. flag is updated
        // when the response of the reload arrives and its list is shown.
        if(checkedId == com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.id.rbtn_often){
            often_Rbtn.setTextColor(getResources().getColor(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.color.tab_choose_item_color));
            jz_Rbtn.setTextColor(getResources().getColor(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.color.tab_unchoose_item_color));
            JzUserList.clear();
            requestMypatient();
        }else {
            // Any other id, including -1 when the group is cleared, leaves the colours and lists
            // unchanged.
            if(checkedId == com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.id.rbtn_jzr){
                often_Rbtn.setTextColor(getResources().getColor(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.color.tab_unchoose_item_color));
                jz_Rbtn.setTextColor(getResources().getColor(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.color.tab_choose_item_color));
                if (oftenUserList != null) {
                    oftenUserList.clear();
                }
                requestZWBpatient();
            }
        }
    }

    /**
     * Posts with no body; the response's "hsItems" array becomes oftenUserList and the shown
     * adapter.
     */
    private void requestMypatient() {
        try {
            JSONObject urlParam = new JSONObject();
            String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_HEALTHDOCTOR_PATIENTLIST_p, urlParam);
            Log.d("dizhi",reqUrl);
            CloudUtils.sendPostRequest(reqUrl,
                    true,
                    mThis,
                    new JsonResultHandler() {
                        @InjectHttpOk
                        private void success(ResponseEntity result) {
                            System.out.println(result);
                            // A response that arrives but is not a success result leaves the list,
                            // adapter and flag as they were, with no message.
                            if (result.isSuccessResult()) {
                                JSONObject json = result.getResponse();
                                oftenUserList = UserMode.parseHSUserListData(json);
                                adapter = new UserListAdapter(mThis, oftenUserList);
                                userListView.setAdapter(adapter);
                                flag = "0";
                            }
                        }
                        @InjectHttpErr
                        private void fail(ResponseEntity result) {
                            MessageUtils.showMessage(mThis, getResources().getString(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.string.request_fail));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the row's patId as the id URL parameter. On success it passes the whole response as a
     * JSON string under "patDetail", the key MyPatientDetail parses for hsUsId, patientName,
     * phone, cardNo and sex.
     */
    private void requestMypatientDetail(final UserMode model) {
        try {
            JSONObject urlParam = new JSONObject();
            urlParam.put("id", model.getPatId());
            String reqUrl = UrlConfig.getRequestUrl(mThis, RequestConstants.REQUEST_HEALTHDOCTOR_PATIENTDETAILSHOW, urlParam);
            CloudUtils.sendPostRequest(reqUrl,
                    true,
                    mThis,
                    new JsonResultHandler() {
                        @InjectHttpOk
                        private void success(ResponseEntity result) {
                            System.out.println(result);
                            // Only a successful result opens the detail screen.
                            if (!result.isSuccessResult()) {
                                MessageUtils.showMessage(mThis, getResources().getString(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.string.request_fail));
                                return;
                            }
                            JSONObject json = result.getResponse();
                            Intent intent = new Intent();
                            intent.setClass(mThis, MyPatientDetail.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("patDetail", json.toString());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                        @InjectHttpErr
                        private void fail(ResponseEntity result) {
                            MessageUtils.showMessage(mThis, getResources().getString(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.string.request_fail));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Same flow as the frequent list, but it reads the "pdItems" array and sets flag to "1", so
     * clicked rows open their report URL.
     */
    private void requestZWBpatient() {
        try {
            JSONObject urlParam = new JSONObject();
            String reqUrl = UrlConfig.getRequestUrl(mThis, 3845, urlParam);
            CloudUtils.sendPostRequest(reqUrl,
                    true,
                    mThis,
                    new JsonResultHandler() {
                        @InjectHttpOk
                        private void success(ResponseEntity result) {
                            System.out.println(result);
                            if (result.isSuccessResult()) {
                                JSONObject json = result.getResponse();
                                Log.d("aaa",json.toString());
                                JzUserList = UserMode.parseZWBUserListData(json);
                                adapter = new UserListAdapter(mThis, JzUserList);
                                userListView.setAdapter(adapter);
                                flag = "1";
                            }
                        }
                        @InjectHttpErr
                        private void fail(ResponseEntity result) {
                            MessageUtils.showMessage(mThis, getResources().getString(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.string.request_fail));
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The tab listener is registered before the first load, and that load is requested directly
     * rather than through a tab change. flag therefore keeps its starting "0" while the response
     * is pending.
     */
    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject appInfo) {
        btn_scan = (ImageButton)findViewById(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.id.btn_scan);
        tabsGroup = (RadioGroup)findViewById(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.id.rg_tab);
        often_Rbtn =(RadioButton)findViewById(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.id.rbtn_often);
        jz_Rbtn=(RadioButton)findViewById(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.id.rbtn_jzr);
        tabsGroup.setOnCheckedChangeListener(this);

        userListView = (ListView) findViewById(com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R.id.lv_often);
        requestMypatient();
        userListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With flag "0" a click fetches details first. Otherwise the row's URL
                // (zwbRptHisUrl in UserMode) goes under "url", the key MyCheckPeople reads.
                if(flag.equals("0")){
                    UserMode model  = adapter.getItem(position);
                    requestMypatientDetail(model);
                }else {
                    UserMode model  = adapter.getItem(position);
                    Intent intent = new Intent();
                    intent.setClass(mThis, MyCheckPeople.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("url",model.getUrl());
                    Log.d("url2",model.getUrl());
                    intent.putExtras(bundle);
                    startActivity(intent);
                }

            }
        });
    }

    /**
     * Opens the barcode scanner for a result. FLAG_ACTIVITY_CLEAR_TOP clears any activities above
     * an existing CaptureActivity in the task instead of stacking another one. The scan comes back
     * in onActivityResult under request code 2000.
     */
    @Override
    protected void clickRightButton(View v) {
        Intent intent = new Intent();
        intent.setClass(this,CaptureActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 2000);
    }
}
