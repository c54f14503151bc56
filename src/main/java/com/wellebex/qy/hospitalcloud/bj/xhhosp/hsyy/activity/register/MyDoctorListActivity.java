/*
 * Lists the doctors the user follows and lets them open a doctor's detail screen.
 * renderContentView triggers getDoctorsList, which requests the list and decodes the rtnObj
 * payload, decrypting it with the stored keyvalue preference when encStatus is true. It then
 * parses the payload into DoctorNewData with Gson and binds it to the ListView. Tapping an item
 * fetches that doctor's detail through a second request with the same decoding and opens
 * DoctorBriefActivity for request code 41. A RESULT_OK return with data for code 41 reloads the
 * list, and the list's failure paths swap the ListView for the no-data image.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientengine.object.DoctorNewData;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart.DoctorBriefActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.DoctorListAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注专家
 */
@InjectLayer(R.layout.expertlistshow_layout)
public class MyDoctorListActivity extends HsBaseActivity {

    /**
     * Holds the last parsed list and is only reassigned when the decoded payload is non-empty. On
     * a reload with an empty payload the previous list is kept and bound again.
     */
    private List<DoctorNewData> dataList;

    @InjectAll
    Views vs;

    class Views {

        ListView mLeft;

        ImageView doc_img_no_data;

    }

    @Override
    public void renderContentView(Bundle bundle, JSONObject ret) {

        // The list is loaded on every render, and the incoming JSON is not used.
        getDoctorsList();

    }

    /**
     * 获取用户关注的医生列表
     *
     */
    private void getDoctorsList() {
        // The wait window is closed on each outcome below: success, server rejection, network
        // failure and a thrown exception.
        WaitWindow.open(mThis, "数据正在加载中...");
        JSONObject urlParam = new JSONObject();
        // The list request carries no parameters, so urlParam stays empty.
        final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_LISTDOCTORS, urlParam);

        try {
            CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {
                @InjectHttpOk
                private void success(ResponseEntity response) {
                    System.out.println(response);
                    if (response.isSuccessResult()) {
                        WaitWindow.close();
                        // encStatus tells whether rtnObj is encrypted. When it is true, rtnObj is
                        // decoded with decDes using the key stored under the keyvalue preference.
                        boolean encStatus = JsonUtils.getBoolean(response.getResponse(), "encStatus");

                        String rtnObj = JsonUtils.getStr(response.getResponse(), "rtnObj");
                        Gson g = new Gson();
                        String keyConfig;

                        if (encStatus) {
                            String keyStr = PreferUtils.getPrefString(mThis, "keyvalue", "");
                            keyConfig = HsMedDes.decDes(rtnObj, keyStr);
                        } else {
                            keyConfig = rtnObj;
                        }

                        // Gson parses the decoded text as a JSON array of DoctorNewData. An empty
                        // result skips parsing.
                        if (!TextUtils.isEmpty(keyConfig)) {
                            dataList = g.fromJson(keyConfig,
                                    new TypeToken<List<DoctorNewData>>() {
                                    }.getType());
                        }
                        // A null or empty list hides the ListView and shows the no-data image
                        // instead.
                        if (dataList != null && dataList.size() != 0) {
                            DoctorListAdapter adapter = new DoctorListAdapter(dataList);
                            vs.mLeft.setAdapter(adapter);
                            adapter.notifyDataSetChanged();
                            // The click listener is set again each time the list loads and
                            // replaces the previous one.
                            vs.mLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // Taps that ToolUtils.isFastDoubleClick reports as fast
                                    // repeats are ignored.
                                    if (!ToolUtils.isFastDoubleClick()) {
                                        // doc is final so the detail callback can use its name in
                                        // the next screen's title.
                                        final DoctorNewData doc = (DoctorNewData) parent.getItemAtPosition(position);

                                        /**
                                         * 获取专家详情
                                         *
                                         */
                                        try {
                                            JSONObject urlParam = new JSONObject();
                                            String hid = Ioc.getIoc().getConfigValue("hospital_id");
                                            try {
                                                urlParam.put("hosId", hid);
                                                // The detail query needs the configured hospital id
                                                // and the tapped doctor's docId. A JSONException
                                                // here is only logged, and the request still goes
                                                // out with whatever was put.
                                                urlParam.put("docId", doc.docId);
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }

                                            final String reqUrl = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_USER_DOCTORDETAIL, urlParam);

                                            CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {
                                                @InjectHttpOk
                                                private void success(ResponseEntity response) {
                                                    if (response.isSuccessResult()) {
                                                        boolean encStatus = JsonUtils.getBoolean(response.getResponse(), "encStatus");

                                                        String rtnObj = JsonUtils.getStr(response.getResponse(), "rtnObj");

                                                        String keyConfig;

                                                        // The detail uses the same decoding rule as the
                                                        // list: decrypt when encStatus is true, otherwise
                                                        // use rtnObj as it is.
                                                        if (encStatus) {
                                                            String keyStr = PreferUtils.getPrefString(mThis, "keyvalue", "");
                                                            keyConfig = HsMedDes.decDes(rtnObj, keyStr);
                                                        } else {
                                                            keyConfig = rtnObj;
                                                        }

                                                        if (!TextUtils.isEmpty(keyConfig)) {
                                                            // onActivityResult checks request code 41 to decide
                                                            // on a reload. The decoded detail JSON string is
                                                            // handed to DoctorBriefActivity, and the title is
                                                            // the doctor's name followed by 医生. An empty decoded
                                                            // detail opens nothing.
                                                            openActivityForResult(41,
                                                                    makeStyle(DoctorBriefActivity.class, mModuleType,
                                                                            doc.name + "医生", "back", "返回", null, null), keyConfig.toString());
                                                        }
                                                    } else {
                                                        // When the server rejects the detail request, its
                                                        // message is shown and reported with the URL, and
                                                        // the list stays as it is.
                                                        MessageUtils.showMessage(mThis, response.getMessage());
                                                        CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, response.getMessage());
                                                    }
                                                }

                                                @InjectHttpErr
                                                private void fail(ResponseEntity response) {
                                                    // A network failure shows the generic request_fail
                                                    // string, while the response message is only
                                                    // reported.
                                                    MessageUtils.showMessage(mThis,
                                                            getResources().getString(R.string.request_fail));
                                                    CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, response.getMessage());
                                                }
                                            });
                                        } catch (Exception k) {
                                            k.printStackTrace();
                                        }

                                    }

                                }
                            });
                        } else {
                            vs.mLeft.setVisibility(View.GONE);
                            vs.doc_img_no_data.setVisibility(View.VISIBLE);
                        }
                    } else {
                        WaitWindow.close();
                        MessageUtils.showMessage(mThis, response.getMessage());
                        vs.mLeft.setVisibility(View.GONE);
                        vs.doc_img_no_data.setVisibility(View.VISIBLE);
                    }

                }

                // A network failure for the list shows a fixed message, reports the error and
                // shows the no-data image.
                @InjectHttpErr
                private void fail(ResponseEntity response) {
                    WaitWindow.close();
                    MessageUtils.showMessage(mThis, "网络请求失败!");
                    CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, response.getMessage());
                    vs.mLeft.setVisibility(View.GONE);
                    vs.doc_img_no_data.setVisibility(View.VISIBLE);
                }
            });
        } catch (Exception e) {
            // If sending itself throws, the error is reported and the no-data image shown, with no
            // message to the user.
            WaitWindow.close();
            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
            vs.mLeft.setVisibility(View.GONE);
            vs.doc_img_no_data.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the screen opened with code 41 that carries a non-null
        // Intent triggers a reload.
        if (resultCode == RESULT_OK && 41 == requestCode) {
            if (data != null) {
                try {
                    getDoctorsList();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
