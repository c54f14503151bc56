/*
 * Registration form that collects a password (and a phone number if none was passed in) and
 * submits it. The layout is injected into layout_main, and @InjectAll fills the Views holder,
 * whose signup button is bound to click. renderContentView reads phone and recommendCode from the
 * "data" JSON string in the launch values and hides the phone field when a phone was given.
 * userSignup validates the input, builds the same encrypted terminal number as the sign-in screen
 * and calls UserManager.userSignup; on success it opens the security-question screen with the
 * response JSON.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;

import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.android.pc.utilsplus.MessageUtils;
import com.wellebex.medclientengine.handler.JsonResultHandler;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.medclientuikit.utils.ToolUtils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.Utils;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.view.WaitWindow;
import com.medutilities.CommonUtils;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

@InjectLayer(value = R.layout.activity_user_signup, parent = R.id.layout_main)
public class UserSignupActivity extends HsBaseActivity {

    /**
     * Filled by the injection library; the signup button's clicks are routed to click(View).
     */
    @InjectAll
    Views          vs;
    /**
     * Phone from the launch data; userSignup may replace it with the typed value.
     */
    private String strPhone        = null;
    private String recommendCode   = null;
    private TelephonyManager tm;
    private WifiManager wifi;
    private WifiInfo info;

    /**
     * Only the signup button id triggers an action; other ids are ignored.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.user_signup_signup_button:// 注册
                userSignup();
                break;
            default:
                break;
        }
    }

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject jsonValue) {

        // If "data" is not valid JSON, the JSONObject constructor throws before strPhone and
        // recommendCode are assigned, so both stay null and the phone field keeps its layout
        // visibility.
        try {
            tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            wifi =(WifiManager) getSystemService(WIFI_SERVICE);
            info = wifi.getConnectionInfo();
            String jsonstringData = JsonUtils.getStr(jsonValue, "data");
            JSONObject jsdata = new JSONObject(jsonstringData);
            strPhone = JsonUtils.getStr(jsdata, "phone");
            recommendCode = JsonUtils.getStr(jsdata, "recommendCode");
            // A non-empty phone from the launch data hides the field, so userSignup uses the
            // passed phone instead of reading the field.
            if (strPhone != null && strPhone.length() > 0) {
                vs.user_signup_phone_edit.setVisibility(View.GONE);
            } else {
                vs.user_signup_phone_edit.setVisibility(View.VISIBLE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 注册
     */
    private void userSignup() {
        // Both passwords are trimmed, unlike on the sign-in screen.
        String strPassword = vs.user_signup_password_edit.getText().toString().trim();
        String strConfirm = vs.user_signup_confirm_edit.getText().toString().trim();

        if (!Utils.isNetConnected(this)) {
            MessageUtils.showMessage(mThis, "网络连接失败!");
            return;
        }

        if (CommonUtils.isEmptyString(strPassword)) {
            MessageUtils.showMessage(this, "密码不能为空！");
            vs.user_signup_password_edit.requestFocus();
            return;
        }

        if (CommonUtils.isEmptyString(strConfirm)) {
            MessageUtils.showMessage(this, "确认密码不能为空！");
            vs.user_signup_confirm_edit.requestFocus();
            return;
        }
        // Equality is checked before length, so two different short passwords get the mismatch
        // message.
        if (!strPassword.equals(strConfirm)) {
            MessageUtils.showMessage(this, "两次输入的密码不一致！");
            vs.user_signup_password_edit.requestFocus();
            return;
        }

        if (strPassword.length() < 6 || strPassword.length() > 16) {
            MessageUtils.showMessage(mThis, "请输入6-16位密码!");
            vs.user_signup_password_edit.requestFocus();
            return;
        }
        if (strConfirm.length() < 6 || strConfirm.length() > 16) {
            MessageUtils.showMessage(mThis, "请输入6-16位密码!");
            vs.user_signup_confirm_edit.requestFocus();
            return;
        }
        // 确认手机号
        if (strPhone == null || vs.user_signup_phone_edit.getVisibility() == View.VISIBLE) {
            strPhone = vs.user_signup_phone_edit.getText().toString().trim();
            if (CommonUtils.isEmptyString(strPhone)) {
                strPhone = null;
                MessageUtils.showMessage(this, "请填写您的手机号码！");
                vs.user_signup_phone_edit.requestFocus();
                return;
            }
        }

        String strNickname = "";
        // The double-click guard comes after validation, so quick taps still show validation
        // messages and only the request is deduplicated.
        if (ToolUtils.isFastDoubleClick()) {//快速连续点击
            return;
        }
        // This window is closed in onSuccess.
        WaitWindow.open(this, "注册中...");

        // 获取设备信息
        String phoneType = android.os.Build.MODEL;
        String terminalNo = tm.getDeviceId()+phoneType;
        terminalNo = HsMedDes.encDes(terminalNo, "zaq12wsx");

        // The nickname is always sent as an empty string; the nickname field is never read.
        UserManager.userSignup(this, strNickname, strPhone, strPassword, terminalNo, recommendCode,
                new JsonResultHandler() {

                    @Override
                    protected void onSuccess(int statusCode, JSONObject json) {
                        setResult(1);
                        WaitWindow.close();
                        // The server's response JSON is passed as a string to the
                        // security-question screen, whose header offers "跳过".
                        openActivity(makeStyle(PasswordQuestionActivity.class, mModuleType, "设置密保问题", "back", "返回",
                                null, "跳过"), json.toString());
                        finish();
                    }
                });
    }

    /**
     * Holder for the injected views; the field names match the view ids used elsewhere in this
     * class.
     */
    class Views {
        public ClearEditText user_signup_nickname_edit;
        public ClearEditText user_signup_phone_edit;
        public ClearEditText user_signup_password_edit;
        public ClearEditText user_signup_confirm_edit;
        @InjectBinder(listeners = { OnClick.class }, method = "click")
        public Button        user_signup_signup_button;
    }

}
