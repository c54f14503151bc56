/*
 * Third step of password recovery: renderContentView caches the phone number, verification code
 * and user id from the launch data, and the telephony service; the submit button runs userSignup,
 * which checks both password fields and sends the new password with those cached values and the
 * device id to UserManager.userPasswdModify. The cached fields are only read at submit time, so
 * renderContentView must have run first.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.user;

import android.content.Context;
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
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.CommonManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.medutilities.CommonUtils;
import com.medutilities.JsonUtils;

import org.json.JSONObject;

/**
 * 找回密码第三步
 */
@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_mypasswdvalidate3)
public class MyPasswordValidatePasswordActivity extends HsBaseActivity {

    @InjectAll
    Views vs;
    private TelephonyManager tm;
    private String strPhone;   //手机号
    private String strCode;    //验证码
    private String usID;

    /**
     * Receives clicks from the injected submit button; any other id is ignored.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.user_find_commit3_button:     //提交

                userSignup();
                break;
            default:
                break;
        }
    }

    @Override
    public void renderContentView(Bundle savedInstanceState, JSONObject result) {
        // Kept so the device id can be read when the form is submitted.
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // The three keys match the ones MyPasswordValidateQuestionActivity puts in the data it
        // launches this screen with.
        JSONObject jsonObject = CommonManager.parseToData(result);
        strPhone = JsonUtils.getStr(jsonObject, "phoneNo");
        strCode = JsonUtils.getStr(jsonObject, "vcode");
        usID = JsonUtils.getStr(jsonObject, "usId");

    }

    /**
     * 密码修改提交方法
     */
    private void userSignup() {

        // Both values are trimmed, so "  abc123  " is checked as the 6 characters "abc123".
        String strPassword = vs.user_find_password3_edit.getText().toString().trim();
        String strConfirm = vs.user_find_confirm3_edit.getText().toString().trim();
        // Checks run in order: empty password, empty confirmation, length of each, then equality.
        // The first failure shows a message, focuses the field at fault and stops the submit.
        if (CommonUtils.isEmptyString(strPassword)) {
            MessageUtils.showMessage(mThis, "密码不能为空！");
            vs.user_find_password3_edit.requestFocus();
            return;
        } else if (CommonUtils.isEmptyString(strConfirm)) {
            MessageUtils.showMessage(mThis, "确认密码不能为空！");
            vs.user_find_confirm3_edit.requestFocus();
            return;
        } else if (!(strPassword.length() >= 6 && strPassword.length() <= 16)) {
            MessageUtils.showMessage(mThis, "请输入6-16位密码!");
            vs.user_find_password3_edit.requestFocus();
            return;
        } else if (!(strConfirm.length() >= 6 && strConfirm.length() <= 16)) {
            MessageUtils.showMessage(mThis, "请输入6-16位密码!");
            vs.user_find_confirm3_edit.requestFocus();
            return;
        } else if (!strPassword.equals(strConfirm)) {
            MessageUtils.showMessage(mThis, "两次输入的密码不一致！");
            vs.user_find_password3_edit.requestFocus();
            return;
        }

        // Only success is handled here: it shows a toast and closes this last step of the flow.
        UserManager.userPasswdModify(this, usID, strCode, strPhone, strPassword, tm.getDeviceId(), new JsonResultHandler() {
            @Override
            protected void onSuccess(int statusCode, JSONObject response) {
                MessageUtils.showMessage(mThis, "修改密码成功！");
                finish();
            }
        });


    }



    class Views {

        public ClearEditText user_find_password3_edit;   //密码
        public ClearEditText user_find_confirm3_edit;    //确认密码

        @InjectBinder(listeners = OnClick.class, method = "click")
        public Button user_find_commit3_button;              //找回密码

    }
}
