/*
 * Lets a user set a new password after an earlier screen passed a phone number and an SMS code as
 * intent extras. initEvents wires the finish button only when both extras are present. A click
 * hides the keyboard and runs submitReset, which trims and validates the two fields, then sends
 * one of two resetPassword requests depending on whether a patient name was passed. resetListener
 * dismisses the progress dialog, and on success returns RESULT_OK and closes the screen.
 */
package com.wellebex.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.UserRequest;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.request.UserAccountRequest;
import com.wellebex.udb.response.user.UserResetPswRes;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;

import java.util.List;

/**
 * 重设密码
 */
public class UserResetPswActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private CustomEditText userEtPsw;
    @InjectView
    private CustomEditText userEtConfirmPsw;
    @InjectView
    private View userBtnFin;

    // 手机号
    private String phoneNum;
    // 验证码
    private String smsCode;
    // 患者姓名
    private String patientName;

    // 重置密码回调
    IHttpRequestListener<UserResetPswRes> resetListener = new IHttpRequestListener<UserResetPswRes>() {

        @Override
        public void onSuccess(UserResetPswRes content, List<UserResetPswRes> jsonArray, String handler) {
            dismissProgress();
            // The result carries no data; the caller learns only that the reset succeeded.
            setResult(Activity.RESULT_OK);
            UserResetPswActivity.this.finish();
        }

        @Override
        public void onFail(String errorNo, String errorInfo) {
            // On failure the screen stays open with the entered text, so the user can submit
            // again.
            dismissProgress();
        }
    };

    // 检查intent参数
    private boolean checkIntentParams() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNum = intent.getStringExtra("userForPswPhoneNum");
            smsCode = intent.getStringExtra("userForPswSmsCode");
            patientName = intent.getStringExtra("userPatientName");
            // patientName is optional. A null or empty phone number or code makes this false, and
            // the finish button then gets no listener.
            return !StringUtils2.isEmpty(phoneNum) && !StringUtils2.isEmpty(smsCode);
        }
        return false;
    }

    // 校验密码
    private boolean validatePassword(String psw, String confirmPsw) {
        // Checks run in order: password empty, confirmation empty, then mismatch. The first
        // failing check picks the toast text.
        boolean isValid = false;
        int toastTxtResId = 0;
        if (StringUtils2.isEmpty(psw)) {
            toastTxtResId = R.string.wellebex_user_retrieve_psw_no_psw_toast;
        } else if (StringUtils2.isEmpty(confirmPsw)) {
            toastTxtResId = R.string.wellebex_user_retrieve_psw_no_confirm_toast;
        } else if (!psw.equals(confirmPsw)) {
            toastTxtResId = R.string.wellebex_user_retrieve_psw_no_fit_toast;
        } else {
            isValid = true;
        }
        ToastHelper.showToast(this, toastTxtResId);
        return isValid;
    }

    // 提交重设
    private void submitReset() {
        // Both fields are trimmed, so leading and trailing spaces are neither compared nor sent.
        String psw = userEtPsw.getText().toString().trim();
        String confirmPsw = userEtConfirmPsw.getText().toString().trim();
        if (validatePassword(psw, confirmPsw)) {
            // resetListener dismisses this progress dialog on both success and failure.
            showProgress(this);
            // With no patient name the account request is used; otherwise the systemset
            // UserRequest variant also sends the name.
            if (StringUtils2.isEmpty(patientName)) {
                UserAccountRequest.resetPassword(this, phoneNum, psw, smsCode, resetListener);
            } else {
                UserRequest.resetPassword(this, phoneNum, psw, smsCode, patientName, resetListener);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_user_retrieve_password;
    }

    @Override
    protected void initEvents() {
        statusBarColor = Color.TRANSPARENT;
        setupToolbarBack(wellebexToolBar);
        // When this check fails the screen still opens, but tapping finish does nothing.
        if (checkIntentParams()) {
            userEtPsw.requestFocus();
            // 点击完成
            userBtnFin.setOnClickListener(new DebouncedClickListener() {

                @Override
                public void onDebouncedClick(View v) {
                    // The keyboard is hidden before validation, so any toast is shown over the
                    // form.
                    SystemSetUtils.hideKeyboard(UserResetPswActivity.this);
                    submitReset();
                }
            });
        }
    }

}
