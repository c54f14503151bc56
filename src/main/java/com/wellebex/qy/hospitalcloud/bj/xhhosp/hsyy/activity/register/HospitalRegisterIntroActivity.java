/*
 * Shows the appointment registration notice and, when the incoming data's flag is "1", reveals the
 * register button and its layout. Pressing the button only proceeds if the agreement checkbox is
 * ticked. It then fetches the department list from the configured server and opens
 * RegdepartmentList with module 3 and the raw response JSON. The injected Views holder supplies
 * the widgets for these steps, and the button's clicks are routed to click.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.register;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.android.pc.ioc.app.Ioc;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectHttpErr;
import com.android.pc.ioc.inject.InjectHttpOk;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.internet.ResponseEntity;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.CloudUtils;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.CommonApiUpsendUtils;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

/**
 * 预约挂号须知界面
 *
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_hospitalregisterintro)
public class HospitalRegisterIntroActivity extends HsBaseActivity {

    @InjectAll
    Views vs;

    /**
     * Fetches the department list and opens RegdepartmentList. module is passed to makeStyle as
     * the new screen's module type, and click passes 3.
     */
    private void requestRegister(final int module) {

        /**
         * 查询时间段
         */
        String hid = Ioc.getIoc().getConfigValue("hospital_id");
        String ip = Ioc.getIoc().getConfigValue("server_ip");
        String port = Ioc.getIoc().getConfigValue("server_port");

        // The URL is the host built from server_ip and server_port, then the hospital_id segment,
        // then the fixed listSects path. reqUrl is final so the handler callbacks can report it.
        final String reqUrl = CloudUtils.getServerHost(ip, port) + "/" + hid + "/sect/v11/listSects";

        try {
            CloudUtils.sendGetRequest(reqUrl, false, mThis, new JsonResultHandler() {
                @InjectHttpOk
                private void success(ResponseEntity entity) {
                    if (entity.isSuccessResult()) {
                        JSONObject json = entity.getResponse();
                        // The whole response JSON is passed as a string to the next screen, titled
                        // 预约挂号 with a 返回 back action.
                        openActivity(makeStyle(RegdepartmentList.class,
                                                               module, "预约挂号",
                                                               "back", "返回",
                                                               null, null), json.toString());
                    } else {
                        MessageUtils.showMessage(mThis, entity.getMessage());
                    }

                }

                // On a network-level failure the message is shown and also reported to the server
                // together with the URL.
                @InjectHttpErr
                private void fail(ResponseEntity entity) {
                    MessageUtils.showMessage(mThis, entity.getMessage());
                    CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, entity.getMessage());
                }
            });
        } catch (Exception e) {
            // An exception thrown while sending is only logged and reported, and no screen is
            // opened.
            e.printStackTrace();
            CommonApiUpsendUtils.sendExceptionToServer(mThis, reqUrl, e.getMessage());
        }

    }

    @Override
    public void renderContentView(Bundle bundle, JSONObject json) {
        JSONObject date = CommonManager.parseToData(json);
        String isHosRegStr = JsonUtils.getStr(date, "flag");
        // Only the exact string "1" enables registration. Any other value leaves the button and
        // layout at their layout-defined visibility.
        boolean isHosReg = isHosRegStr.equals("1");
        if (isHosReg) {
            vs.hospitalregister_button.setVisibility(View.VISIBLE);
            vs.hospitalregister_layout.setVisibility(View.VISIBLE);
        }
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.hospitalregister_button://预约挂号
                // Registration is blocked until the agreement checkbox is ticked. Otherwise a
                // prompt asks the user to read the notice and agree to it.
                if(vs.hospitalregister_checkbox.isChecked()){
                    requestRegister(3);
                }else{
                    MessageUtils.showMessage(mThis, "请您仔细阅读预约须知，并且同意以上内容！");
                }
                break;
            default:
                break;
        }
    }

    class Views {
        /**
         * Clicks on this button are bound by name to the click(View) method, so renaming click
         * breaks the binding.
         */
        @InjectBinder(listeners = OnClick.class, method = "click")
        Button hospitalregister_button;
        CheckBox hospitalregister_checkbox;
        LinearLayout hospitalregister_layout;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
