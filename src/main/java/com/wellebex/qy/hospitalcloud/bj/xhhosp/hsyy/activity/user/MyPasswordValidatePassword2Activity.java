/*
 * Runs the last step of the forgot-password flow. It decrypts the incoming rtnObj with the stored
 * keyvalue preference and keeps the phone number, code and user id it contains. On commit it
 * checks the new password and its confirmation. It then sends them to UserManager.userPasswdModify
 * together with the device id, and closes on success. renderContentView must run first, because it
 * fills tm and the three id fields that the submit uses.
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
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.manager.UserManager;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.HsMedDes;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.util.PreferUtils;
import com.medutilities.CommonUtils;
import com.medutilities.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

@InjectLayer(parent = R.id.layout_main, value = R.layout.activity_mypasswdvalidate3)
public class MyPasswordValidatePassword2Activity extends HsBaseActivity

{

    /**
     * Injected views; the InjectBinder annotation routes taps on the commit button to click.
     */
    @InjectAll
    Views vs;
    private TelephonyManager tm;
    private String strPhone;
    private String strCode;
    private String usID;

    class Views {

        @InjectBinder(method = "click", listeners = OnClick.class)
        public Button user_find_commit3_button;

        public ClearEditText user_find_password3_edit, user_find_confirm3_edit;

    }

    public void click(View v) {
        switch (v.getId()) {
            // 提交按键
            case R.id.user_find_commit3_button:
                // 校验密码并提交修改
                userSignup();
                break;
        }
    }

    @Override
    public void renderContentView(Bundle bundle, JSONObject json) {
        // Kept for getDeviceId at submit time.
        tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        String rtnObj = JsonUtils.getStr(json, "rtnObj");
        // Unlike the code screen, decryption here uses only the keyvalue preference, with no
        // app-config fallback.
        String jsonStr = HsMedDes.decDes(rtnObj, PreferUtils.getPrefString(mThis, "keyvalue", ""));

        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            strPhone = JsonUtils.getStr(jsonObject, "phoneNo");
            strCode = JsonUtils.getStr(jsonObject, "vcode");
            usID = JsonUtils.getStr(jsonObject, "usId");
        } catch (JSONException e) {
            // A parse failure only prints the trace and leaves the three fields unset, which are
            // then passed to the modify call as they are.
            e.printStackTrace();
        }

    }

    // 修改密码
    private void userSignup() {

        // Both inputs are trimmed first, so surrounding spaces are ignored; for example, " abc "
        // matches "abc". The checks run in order: empty password, empty confirmation, then
        // mismatch.
        String strPassword = vs.user_find_password3_edit.getText().toString().trim();
        String strConfirm = vs.user_find_confirm3_edit.getText().toString().trim();

        if (CommonUtils.isEmptyString(strPassword)) {
            MessageUtils.showMessage(this, "密码不能为空！");
            vs.user_find_password3_edit.requestFocus();
            return;
        }

        if (CommonUtils.isEmptyString(strConfirm)) {
            MessageUtils.showMessage(this, "确认密码不能为空！");
            vs.user_find_confirm3_edit.requestFocus();
            return;
        }

        if (!strPassword.equals(strConfirm)) {
            MessageUtils.showMessage(this, "两次输入的密码不一致！");
            vs.user_find_password3_edit.requestFocus();
            return;
        }

        // Only onSuccess is overridden here, so this screen adds no failure handling of its own.
        // On success it shows a message and closes.
        UserManager.userPasswdModify(this, usID, strCode, strPhone,
                strPassword, tm.getDeviceId(), new JsonResultHandler() {

                    @Override
                    protected void onSuccess(int statusCode, JSONObject json) {
                        MessageUtils.showMessage(mThis, "修改密码成功！");
                        finish();

                    }

                });

    }

}
