/*
 * Asks for a patient name as one step of password recovery, after the phone number and SMS code
 * are already known from the intent. Input is cut to 60 characters as it is typed. Submitting
 * sends phone, code and trimmed name to a patient check. When the check succeeds, the same three
 * values go to the reset-password screen with request code 1001. An OK result from that screen is
 * passed back to this screen's caller, and this screen closes.
 */
package com.wellebex.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.UserRequest;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;

import java.util.List;

/**
 * 通过说输入患者信息修改密码
 **/

public class UserPatientAuthActivity extends WellebexBaseActivity {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private CustomEditText userTvPat;
    @InjectView
    private View userBtnNext;

    /**
     * Both values come only from the intent and are forwarded unchanged to the check and to the
     * next screen.
     */
    private String phoneNum;
    private String smsCode;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_user_retrieve_patient;
    }

    @Override
    protected void initEvents() {
        statusBarColor = 0;
        setupToolbarBack(wellebexToolBar);
        // Without both extras neither the watcher nor the click handler is attached, so the next
        // button does nothing.
        if (readIntentArgs()) {
            userTvPat.requestFocus();
            userTvPat.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // setText calls this method again, but with exactly 60 characters, so it stops
                    // there. Pasting 65 characters keeps the first 60. setSelection moves the
                    // cursor to the end, since setText resets it.
                    if (s.length() > 60) {
                        userTvPat.setText(s.toString().substring(0, 60));
                        userTvPat.setSelection(60);
                        ToastHelper.showToast(UserPatientAuthActivity.this, getString(R.string.wellebex_user_add_name_lengthlimit));
                    }
                }
            });

            userBtnNext.setOnClickListener(new DebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    submitPatientAuth();
                }
            });
        }
    }

    private void submitPatientAuth() {
        // Declared final so the callback can forward the same trimmed name that was checked.
        final String patientName = userTvPat.getText().toString().trim();
        if (StringUtils2.isBlank(patientName)) {
            ToastHelper.showToast(this, R.string.wellebex_user_retrieve_patient_no_patient_toast);
            return;
        }
        showProgress(this);
        UserRequest.checkPatientVerification(this, phoneNum, smsCode, patientName, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result, List<Boolean> results, String responseStr) {
                dismissProgress();
                ParamMap paramMap = new ParamMap();
                paramMap.put("userForPswPhoneNum", phoneNum);
                paramMap.put("userForPswSmsCode", smsCode);
                paramMap.put("userPatientName", patientName);
                // Request code 1001 is the one onActivityResult waits for.
                startActivityForResultByActionWithParams(UserActionConstants.ACTION_USER_RESETPSW.val(), 1001, paramMap);
            }

            @Override
            public void onFail(String code, String message) {
                // On failure the progress is dismissed and the user stays on this screen.
                dismissProgress();
            }
        });
    }

    private boolean readIntentArgs() {
        Intent intent = getIntent();
        if (intent != null) {
            phoneNum = intent.getStringExtra("userForPswPhoneNum");
            smsCode = intent.getStringExtra("userForPswSmsCode");
            // Both values must be non-blank for the screen to become active.
            if (!StringUtils2.isBlank(phoneNum) && !StringUtils2.isBlank(smsCode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result leaves this screen open.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
