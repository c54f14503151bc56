/*
 * Verifies a patient by SMS code before opening the report screens. The patient fields arrive as
 * intent extras and are read once in initEvents. They are then used to mask the phone in the tip,
 * to request a code, to check it, and to pass on to the next screen. Tapping resend asks the
 * server for a code and, on success, starts a 60-second countdown that locks the button. Tapping
 * bind checks the typed code and, on success, forwards the patient and closes. User status events
 * are received from registration in initEvents until onDestroy, which also cancels the countdown.
 */
package com.wellebex.report.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ReportActionConstants;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.report.R;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.SystemSetMsgVcode;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.edittext.CustomEditText;

import app.config3.SysConfigCache;

import java.util.List;

/**
 * @describe  就诊卡认证实名
 */
public class ReportCardAuthActivity extends WellebexBaseActivity implements
        IUserStatusListener {

    @InjectView private Toolbar wellebexToolBar;
    // 注意事项
    @InjectView private CustomNoticeView wellebexNoticeView;
    // 提示文字
    @InjectView private TextView patTvAuthenticateTip;
    // 重新发送验证码
    @InjectView private TextView patTvReSend;
    // 验证码
    @InjectView private CustomEditText patTvAuthenticateNo;
    // 绑定
    @InjectView private View patRcbBinder;

    @InjectView private TextView patCardAuthVoiceCode;
    @InjectView private LinearLayout patVoiceCodeContainer;
    /**
     *  病患 ID账号
     */
    private String patientAccId;
    /**
     * 病患 手机号
     */
    private String patientPhone;
    private Long patId;
    /**
     * 病患姓名
     */
    private String patientName;
    /**
     * 身份证号
     */
    private String patientIdCard;

    /**
     * Set only when a code request succeeds; it is null before that and after onDestroy.
     */
    private ResendCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_report_cardauth;
    }

    @Override
    protected void initEvents() {
        this.setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        // 获取页面传递参数
        if (readIntentExtras()) {
            setupViews();
        }
    }

    /**
     * A login event closes this screen.
     */
    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void onDestroy() {
        // The timer's callbacks update patTvReSend, so the timer is stopped here, before the
        // activity is torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    /**
     * A missing string extra comes back null, and a missing patId falls back to -666.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            return false;
        }
        patientAccId = intent.getStringExtra("patientAccId");
        patId = intent.getLongExtra("patId", -666);
        patientPhone = intent.getStringExtra("patientPhone");
        patientName = intent.getStringExtra("patientName");
        patientIdCard = intent.getStringExtra("patientIDCard");
        return true;
    }

    private void setupViews() {
        // 认证提示
        try {
            StringBuilder phoneNum = new StringBuilder();
            // Keeps characters 0–2 and 7–10 of an 11-digit number and shows the middle four as
            // ****. A null phone or one shorter than 11 characters makes substring throw, and the
            // catch then leaves the tip empty.
            phoneNum.append(patientPhone.substring(0, 3));
            phoneNum.append("****");
            phoneNum.append(patientPhone.substring(7, 11));
            // The configured hint is a format string whose placeholder receives the masked number;
            // a format error also ends in the catch.
            String topTip = String.format(SysConfigCache.getConfigValue(DynamicConfigEnum.PATIENT_IDENTITY_AUTH_TOP_HINT),
                            phoneNum.toString());
            patTvAuthenticateTip.setText(StringUtils2.normalize(topTip));
        } catch (Exception e) {
            patTvAuthenticateTip.setText("");
        }
        // 设置注意事项
        wellebexNoticeView.setContent(DynamicConfigEnum.PATIENT_IDENTITY_AUTH_BOTTOM_HINT);
        patTvReSend.setOnClickListener(clickListener);
        patRcbBinder.setOnClickListener(clickListener);
        patCardAuthVoiceCode.setOnClickListener(clickListener);
    }

    /**
     * One debounced listener serves both resend and bind, and the view id picks the branch.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.patTvReSend) {
                requestVoiceCode();
            } else if (v.getId() == R.id.patRcbBinder){
                String authCode = patTvAuthenticateNo.getText().toString().trim();
                // Input that is empty or only whitespace just shows a toast and sends no request.
                if (StringUtils2.isBlank(authCode)) {
                    ToastHelper.showToast(ReportCardAuthActivity.this,
                            R.string.wellebex_patient_card_auth_sms_no_code_toast);
                    return;
                }
                showProgress(ReportCardAuthActivity.this);
                // The code is checked against the patient phone under the same "JYSHEET_VCODE"
                // scene string that requestVoiceCode uses to send it.
                SystemSetRequest.getMsgVerifyCode(ReportCardAuthActivity.this,
                        patientPhone, authCode,"JYSHEET_VCODE", new IHttpRequestListener<SystemSetMsgVcode>() {
                            @Override
                            public void onSuccess(SystemSetMsgVcode padMsgVcode, List<SystemSetMsgVcode> list, String msg) {
                                dismissProgress();
                                ToastHelper.showToast(ReportCardAuthActivity.this, R.string.wellebex_report_auth_success);
                                // Passes on the same five patient fields this screen received,
                                // under the same keys, then finishes so that back does not return
                                // here.
                                ParamMap param=new ParamMap();
                                param.put("patientAccId",patientAccId);
                                param.putLong("patId",patId);
                                param.put("patientPhone",patientPhone);
                                param.put("patientName",patientName);
                                param.put("patientIDCard",patientIdCard);
                                startActivityByActionWithParams(ReportActionConstants.ACTION_REPORT_TYPE.val(),param);
                                finish();
                            }

                            @Override
                            public void onFail(String errorCode, String errorMessage) {
                                // A failed check only hides the progress, and the typed code stays
                                // in the field for another try.
                                dismissProgress();
                            }
                        });
            }
        }
    };

    private void requestVoiceCode() {
        // Disables the button and shows loading text before the request, so repeated taps cannot
        // start overlapping requests while this one is pending.
        patTvReSend.setEnabled(false);
        patTvReSend.setText(R.string.wellebex_progress_loading_hint);
        SystemSetRequest.sendPatientSmsCode(this, patientPhone, patId,
                "JYSHEET_VCODE", new IHttpRequestListener<Object>() {
                    @Override
                    public void onFail(String errorCode, String errorMessage) {
                        // On failure the button returns at once to its enabled re-get look, with
                        // no countdown.
                        patTvReSend.setEnabled(true);
                        patTvReSend.setTextColor(getResources().getColor(R.color.wellebex_app_color_primary));
                        patTvReSend.setText(R.string.wellebex_patient_card_auth_sms_regetsms_btn);
                        patTvReSend.setBackgroundResource(
                                R.drawable.wellebex_shape_patient_card_sms_selected);
                    }

                    @Override
                    public void onSuccess(Object data, List<Object> list, String msg) {
                        // 倒计时
                        countDownTimer = new ResendCountDownTimer(60 *1000, 1 *1000);
                        countDownTimer.start();
                    }
                });
    }


    /**
     * Moves the resend button through its disabled countdown look, then back to the enabled re-get
     * look in onFinish.
     */
    private class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onFinish() {
            patTvReSend.setEnabled(true);
            patTvReSend.setTextColor(getResources().getColor(R.color.wellebex_app_color_primary));
            patTvReSend.setBackgroundResource(
                    R.drawable.wellebex_shape_patient_card_sms_selected);
            patTvReSend.setText(R.string.wellebex_patient_card_auth_sms_regetsms_btn);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            patTvReSend.setEnabled(false);
            patTvReSend.setTextColor(getResources().getColor(R.color.wellebex_app_color_54_black));
            patTvReSend.setBackgroundResource(
                    R.drawable.wellebex_shape_patient_card_sms_normal);
            // Shows whole seconds left, truncated: with 45 300 ms left the button shows 45.
            patTvReSend.setText(getString(R.string.wellebex_patient_card_auth_sms_count_down_btn, millisUntilFinished / 1000));
        }
    }
}
