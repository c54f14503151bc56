/*
 * Loads and lists a doctor's schedule. docId, weekType and dayType are taken from the incoming
 * JSON. A GET to the list-schedules endpoint is sent with the docId and schType fixed at 0. The
 * reply's "rtnObj" is decrypted with the stored "keyvalue" string when "encStatus" is true, then
 * parsed by Gson into NewDoctorSchData items. These feed SchDoctorNewAdapter together with the
 * week and day types. An empty list, an unsuccessful reply or a network failure all show the
 * no-data image instead of the list.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.depart;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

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
import com.wellebex.medclientengine.object.NewDoctorSchData;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.adapter.SchDoctorNewAdapter;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.JsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(value = R.layout.activity_doctornewsche, parent = R.id.layout_main)
public class DoctorNewScheListActivity extends HsBaseActivity {
    @InjectAll
    Views vs;
    /**
     * Not used in the request; kept only so they can be passed on to the adapter.
     */
    private String weekType;
    private String dayType;
    private SchDoctorNewAdapter schDoctorNewAdapter;


    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject json) {
        // The wait window opens before the request, and every callback path below closes it.
        WaitWindow.open(mThis, "数据正在加载中...");
        JSONObject data = CommonManager.parseToData(json);
        String docId = JsonUtils.getStr(data, "docId");
        weekType = JsonUtils.getStr(data, "weekType");
        dayType = JsonUtils.getStr(data, "dayType");

        JSONObject urlParam = new JSONObject();
        try {
            urlParam.put("docId", docId);
            // schType is always sent as 0 from this screen.
            urlParam.put("schType", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final String url = UrlConfig.getNewRequestUrl(mThis, RequestConstants.REQUEST_REG_LISTSCHS, urlParam);
        CloudUtils.sendGetRequest(url, mThis, new JsonResultHandler() {
            @InjectHttpOk
            private void success(ResponseEntity r) {
                if (r.isSuccessResult()) {
                    //拿去是否有加密 true 有地密 false 不加密
                    boolean encStatus = JsonUtils.getBoolean(r.getResponse(), "encStatus");
                    String rtnObj = JsonUtils.getStr(r.getResponse(), "rtnObj");

                    Gson g = new Gson();
                    List<NewDoctorSchData> schDatas;
                    // When the data is encrypted, the key comes from preferences and defaults to
                    // an empty string if nothing is stored.
                    if (encStatus) {
                        String keyStr = PreferUtils.getPrefString(mThis, "keyvalue", "");

                        String keyconfig = HsMedDes.decDes(rtnObj, keyStr);
                        schDatas = g.fromJson(keyconfig, new TypeToken<List<NewDoctorSchData>>() {
                        }.getType());
                    } else {
                        // For plain data, an empty "rtnObj" gives a null list rather than a Gson
                        // parse.
                        if (!TextUtils.isEmpty(rtnObj))
                            schDatas = g.fromJson(rtnObj, new TypeToken<List<NewDoctorSchData>>() {
                            }.getType());
                        else schDatas = null;
                    }
                    WaitWindow.close();
                    // Only a non-empty list shows the list view; null or empty falls to the
                    // no-data image.
                    if (schDatas != null && schDatas.size() > 0) {
                        vs.iphone_tree_view.setVisibility(View.VISIBLE);
                        vs.patient_img_no_data.setVisibility(View.GONE);
                        schDoctorNewAdapter = new SchDoctorNewAdapter(DoctorNewScheListActivity.this, schDatas, weekType, dayType);
                        vs.iphone_tree_view.setAdapter(schDoctorNewAdapter);
                    } else {
                        vs.iphone_tree_view.setVisibility(View.GONE);
                        vs.patient_img_no_data.setVisibility(View.VISIBLE);
                    }
                } else {
                    // An unsuccessful reply shows the empty state without any message, unlike the
                    // network-failure path below.
                    vs.iphone_tree_view.setVisibility(View.GONE);
                    vs.patient_img_no_data.setVisibility(View.VISIBLE);
                    WaitWindow.close();
                }
            }

            @InjectHttpErr
            private void fail(ResponseEntity r) {
                // A network failure shows the empty state and the generic request-failed text.
                WaitWindow.close();
                vs.iphone_tree_view.setVisibility(View.GONE);
                vs.patient_img_no_data.setVisibility(View.VISIBLE);
                MessageUtils.showMessage(mThis, mThis.getResources().getString(R.string.request_fail));
            }
        });
    }

    @Override
    protected void clickLeftButton(View mLeftButton) {
        // The base handling runs first, then the screen finishes.
        super.clickLeftButton(mLeftButton);
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag = false;
        // Back finishes the screen, and the method returns flag, which is never set to true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return flag;
    }

    /**
     * Holder for the injected views: the no-data image and the schedule list.
     */
    class Views {
        public ImageView patient_img_no_data;
        public ListView iphone_tree_view;
    }

}
