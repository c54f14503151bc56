/*
 * Shows the pregnancy description page and a reminder switch, and opens AntenatalActivity to edit
 * the dates. loadHtml fetches the pregnancy record, keeps it in newData, sets the switch from its
 * remind value and renders its description HTML in the WebView. The button passes newData as a
 * string to AntenatalActivity, and a result code of 1 from that screen reloads the record.
 * Toggling the switch posts the stored lmp and expect with the new remind value, and on success
 * writes that value back into newData.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.gravida;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.utilsplus.CloudUtils;
import com.wellebex.medclientengine.constants.RequestConstants;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientuikit.listener.OnClickEffectiveListener;
import com.wellebex.medclientuikit.ui.widget.SwitchView;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.application.UrlConfig;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

@InjectLayer(value = R.layout.activity_antenatal_start, parent = R.id.layout_main)
public class AntenatalStartActivity extends HsBaseActivity implements SwitchView.SwitchViewDelegate {

    @InjectAll
    Views vs;

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject data) {
        // The request is asynchronous, so newData stays null until it succeeds and the button does
        // nothing before then.
        loadHtml();
        vs.antenatal_remind_switch.setToggleText("开", "关");
        vs.antenatal_remind_switch.setDelegate(this);
        vs.antenatal_button.setOnClickListener(new OnClickEffectiveListener() {
            @Override
            public void onClickEffective(View v) {
                if (newData != null) goStart(newData.toString());
            }
        });
    }

    public void goStart(String data) {
        // Any result code reaches onActivityResult, which reloads only on 1.
        openActivityForResult(0, makeStyle(AntenatalActivity.class, 7, "健康孕妈", "back", "返回", null, "完成"), data);
    }

    /**
     * Last record received from the server, shared by the button, the switch handler and the
     * success callbacks.
     */
    private JSONObject newData;

    public void loadHtml() {
        try {
            int requestId = RequestConstants.REQUEST_MY_PREGNANCY_GET;
            String url = UrlConfig.getRequestUrl(mThis, requestId, new JSONObject());
            CloudUtils.sendGetRequest(url, true, mThis, new JsonResultHandler() {
                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    System.out.println(entity);
                    if (entity.isSuccessResult()) {
                        newData = entity.getContent();
                        String html = JsonUtils.getStr(newData, "description");
                        int remind = JsonUtils.getInt(newData, "remind");
                        vs.antenatal_remind_switch.setToggleValue(remind);
                        // The HTML is loaded as data rather than from a URL, so the page shows
                        // only what the record's description holds.
                        vs.antenatal_webview.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
                    } else {
                        Toast.makeText(mThis, entity.getMessage(), Toast.LENGTH_LONG).show();
                        // A server-side failure closes the page, while a network error only shows
                        // a toast.
                        finish();
                    }
                }

                @InjectHttpErr
                private void fail(ResponseEntity info) {
                    Toast.makeText(mThis, "网络请求失败", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            // Any exception while building or sending the request closes the page.
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads after a saved edit so the description and newData reflect the new dates.
        if (1 == resultCode) loadHtml();
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void schRemindClick() {
        try {
            // Resends the dates from the last loaded record so that only remind changes.
            String d1 = JsonUtils.getStr(newData, "lmp");
            String d2 = JsonUtils.getStr(newData, "expect");
            int remind = vs.antenatal_remind_switch.getToggleValue();
            JSONObject pata = new JSONObject();
            pata.put("lmp", d1);
            pata.put("expect", d2);
            pata.put("remind", remind);
            int requestId = RequestConstants.REQUEST_MY_PREGNANCY_POST;
            String url = UrlConfig.getRequestUrl(mThis, requestId, new JSONObject());
            CloudUtils.sendPostRequest(url, pata, false, mThis, new JsonResultHandler() {
                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    System.out.println(entity);
                    if (entity.isSuccessResult()) {
                        // Keeps newData in step, so the next edit screen and the next toggle carry
                        // the current value.
                        JsonUtils.put(newData, "remind", vs.antenatal_remind_switch.getToggleValue());
                    } else {
                        Toast.makeText(mThis, entity.getMessage(), Toast.LENGTH_LONG).show();
                    }
                }

                @InjectHttpErr
                private void fail(ResponseEntity info) {
                    Toast.makeText(mThis, "网络请求失败", Toast.LENGTH_LONG).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each change posts immediately. schRemindClick reads the switch's value again rather than
        // using isChecked.
        schRemindClick();
    }

    class Views {

        public WebView antenatal_webview;

        private SwitchView antenatal_remind_switch;

        public Button antenatal_button;
    }
}
