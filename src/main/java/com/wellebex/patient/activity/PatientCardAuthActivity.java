/*
 * Verifies a patient's identity with an SMS code sent to the patient's phone, and tells the caller
 * of success only through RESULT_OK. initEvents reads the patient id, phone and card number from
 * the intent, fills a hint showing a masked phone number, wires the buttons and requests the first
 * code straight away. requestSmsCode locks the resend button until the request fails or a
 * 60-second SmsCountDownTimer runs out. The bind button sends the typed code with the patient id
 * and phone. The activity listens for user status and closes on login, and onDestroy cancels the
 * timer and removes that listener.
 */
package com.wellebex.patient.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.patient.R;
import com.wellebex.patient.netbiz.response.PatientCardAuthRes;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.enums.WhiteCheckEnums;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.edittext.CustomEditText;

import app.config3.SysConfigCache;
import app.patient.PatientRequests;

import java.util.List;

/**
 * 通过就诊人手机号的短信验证码进行身份验证
 */
@Deprecated
public class PatientCardAuthActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private CustomEditText patTvAuthenticateNo; ///<验证码输入框
    @InjectView
    private TextView patTvAuthenticateTip; ///<验证码提示
    @InjectView
    private TextView patTvReSend; ///<重新获取按钮
    @InjectView
    private View patRcbBinder; ///<绑定
    @InjectView
    private CustomNoticeView wellebexNoticeView;  ///<提示信息
    @InjectView
    private TextView patCardAuthVoiceCode;
    @InjectView
    private LinearLayout patVoiceCodeContainer;


    /**
     * 业务功能相关
     */
    private String patientPhone; ///<就诊人手机号码
    private String patientCardNum; ///<就诊人卡号

    /**
     * Text form of the patient id extra, or null when the intent lacks it; requestSmsCode parses
     * it back with Long.valueOf, so when present it must hold the decimal text of a long.
     */
    private String patId;

    /**
     * UI组件相关
     */
    private SmsCountDownTimer countDownTimer;


    /**
     * 点击事件实现
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {

        // Dispatches on view id: resend asks for a new code and bind submits the entered code; a
        // click from any other view does nothing here.
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.patTvReSend) {
                requestSmsCode();
            } else if (v.getId() == R.id.patRcbBinder) {
                // 确认并绑定就诊人账号
                String authenticateNo = patTvAuthenticateNo.getText().toString().trim();
                // A code that is empty after trimming only gets a toast, and no request is sent.
                if (StringUtils2.isBlank(authenticateNo)) {
                    // 必须输入验证码
                    ToastHelper.showToast(PatientCardAuthActivity.this, R.string.wellebex_patient_card_auth_sms_no_code_toast);
                } else {
                    // 调用接口进行绑定
                    showProgress(PatientCardAuthActivity.this);
                    // Sends the patient id, phone and trimmed code; on success the response body
                    // is not read, and the screen ends with RESULT_OK and no data Intent.
                    PatientRequests.authPatientCard(PatientCardAuthActivity.this, patId, patientPhone, authenticateNo,
                            null,null,new IHttpRequestListener<PatientCardAuthRes>() {
                                @Override
                                public void onSuccess(PatientCardAuthRes response, List<PatientCardAuthRes> modelList,String outBioauthToken) {
                                    dismissProgress();
                                    // 这里只需要告诉调用方是否成功即可
                                    setResult(RESULT_OK);
                                    finish();
                                }

                                @Override
                                public void onFail(String resCode, String resHintMsg) {
                                    // On failure only the progress indicator is hidden, so the
                                    // screen stays open and the user can retry or ask for a new
                                    // code.
                                    dismissProgress();
                                }
                            });
                }
            }
        }
    };

    /**
     * 从Intent读取传递过来的参数
     *
     * @return
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // String.valueOf turns the raw extra of any type into text, e.g. a long 1024 becomes
            // "1024"; a missing key leaves patId null.
            patId = intent.hasExtra("patId") ? String.valueOf(intent.getExtras().get("patId")) : null; // a long from the detail screen
            patientPhone = intent.getStringExtra("patientPhone");
            patientCardNum = intent.getStringExtra("patientCardNum");
            return true;
        }
        // Both branches return true, so initEvents goes on to initViews even when there is no
        // intent.
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_patient_cardauth;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Registered here and removed in onDestroy, so onLogin can close this screen for as long
        // as it exists.
        WellebexUserManager.getInstance().addStatusListener(this);
        if (readIntentExtras()) {
            initViews();
        }
    }

    /**
     * 初始化控件视图
     */
    private void initViews() {
        try {
            String authTip = SysConfigCache.getConfigValue(DynamicConfigEnum.PATIENT_IDENTITY_AUTH_TOP_HINT);
            // Masks the middle four digits: "13812345678" becomes "138****5678". A null phone, a
            // phone shorter than 11 characters or a null config text makes this block throw, and
            // the catch then leaves the tip empty.
            String phoneNo = patientPhone.substring(0, 3) + "****" + patientPhone.substring(7, 11);
            authTip = String.format(authTip, phoneNo);
            authTip = StringUtils2.formatDisplayText(authTip);
            patTvAuthenticateTip.setText(authTip);
        } catch (Exception e) {
            patTvAuthenticateTip.setText("");
        }
        wellebexNoticeView.setContent(DynamicConfigEnum.PATIENT_IDENTITY_AUTH_BOTTOM_HINT);
        patTvReSend.setOnClickListener(clickListener);
        patRcbBinder.setOnClickListener(clickListener);
        patCardAuthVoiceCode.setOnClickListener(clickListener);
        // 发送验证码
        requestSmsCode();
    }

    /**
     * 发送短信验证码
     */
    private void requestSmsCode() {
        // Locks the resend button and shows a loading label before the request, so this button
        // cannot start a second request until the first one resolves.
        patTvReSend.setEnabled(false);
        patTvReSend.setText(R.string.wellebex_progress_loading_hint);
        SystemSetRequest.sendPatientSmsCode(this, patientPhone, patId == null ? null : Long.valueOf(patId), WhiteCheckEnums.SmsCodeType.PAT_VCODE.getTypeVal(), new IHttpRequestListener<Object>() {
            @Override
            public void onSuccess(Object response, List<Object> modelList,String outBioauthToken) {
                // 60000 ms with 1000 ms ticks counts down for one minute; the button stays locked
                // through every tick until onFinish or a failure unlocks it.
                countDownTimer = new SmsCountDownTimer(60000, 1000);
                countDownTimer.start();
            }

            @Override
            public void onFail(String resCode, String resHintMsg) {
                // Restores the enabled resend look and label so the user can ask again at once.
                patTvReSend.setEnabled(true);
                patTvReSend.setTextColor(getResources().getColor(R.color.wellebex_app_color_primary));
                patTvReSend.setText(R.string.wellebex_patient_card_auth_sms_regetsms_btn);
                patTvReSend.setBackgroundResource(R.drawable.wellebex_shape_patient_card_sms_selected);
            }
        });
    }

    /**
     * 定义一个倒计时的内部类
     */
    private class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Puts the button back in the same enabled state as the failure path in requestSmsCode.
         */
        @Override
        public void onFinish() {
            patTvReSend.setEnabled(true);
            patTvReSend.setTextColor(getResources().getColor(R.color.wellebex_app_color_primary));
            patTvReSend.setBackgroundResource(R.drawable.wellebex_shape_patient_card_sms_selected);
            patTvReSend.setText(R.string.wellebex_patient_card_auth_sms_regetsms_btn);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            patTvReSend.setEnabled(false);
            patTvReSend.setTextColor(getResources().getColor(R.color.wellebex_app_color_54_black));
            patTvReSend.setBackgroundResource(R.drawable.wellebex_shape_patient_card_sms_normal);
            // Integer division gives whole seconds: 42750 ms left shows as 42.
            patTvReSend.setText(getString(R.string.wellebex_patient_card_auth_sms_count_down_btn, millisUntilFinished / 1000));
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching the button after the
        // activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onLogin() {
        // A login event closes this screen without setting any result.
        finish();
    }

    @Override
    public void onLogout() {

    }
}
