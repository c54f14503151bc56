/*
 * Checks a patient's phone by SMS code, then either returns the code to the caller or opens the
 * pending payment screens. initEvents injects the routed extras patPhone and isModifyAddress, then
 * reads the patient fields from the intent and sets up the masked phone tip and click handlers.
 * The resend button requests a code and, on success, runs a 60 second countdown that keeps the
 * button disabled. On confirm, the address change flow returns the typed code with RESULT_OK. The
 * payment flow verifies the code with the server and forwards the patient fields to the detail or
 * list screen.
 */
package com.wellebex.selfpay.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.SelfpayActionContants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.router.HsAutowired;
import com.wellebex.router.RouterFacade;
import com.wellebex.selfpay.R;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.SystemSetMsgVcode;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.edittext.CustomEditText;

import app.config3.SysConfigCache;

import java.util.List;

/**
 * 身份校验页面
 */
@Route(path = "/selfpay/SelfpayAuthActivity")
public class SelfpayAuthActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private TextView patTvAuthenticateTip;    // 验证码发送对象提示

    @InjectView
    private CustomEditText patTvAuthenticateNo;

    @InjectView
    private TextView patTvReSend;             // 重新发送

    @InjectView
    private View patRcbBinder;                // 绑定按钮，就诊卡认证则是点击确认

    @InjectView
    private TextView patCardAuthVoiceCode;    // 语音验证码

    @InjectView
    private LinearLayout patVoiceCodeContainer;    // 语音验证码容器

    /**
     * A new timer is created on each successful send and cancelled in onDestroy.
     */
    private ResendCountDownTimer resendTimer;


    private String patientAccountId;

    private String patientName;

    private String patientCardNumber;

    private String patientIdCard;

    /**
     * Boxed Long, which loadIntentParams sets to -666 when the extra is absent.
     */
    private Long patientId;

    @HsAutowired
    private String patPhone;                        // 手机号

    /**
     * Returns true whenever getIntent gives an intent; missing string extras simply stay null.
     */
    private boolean loadIntentParams() {
        Intent transIntent = getIntent();
        if (transIntent != null) {
            patientAccountId = transIntent.getStringExtra("patientAccId");
            patientId = transIntent.getLongExtra("patId", -666);
            patientName = transIntent.getStringExtra("patientName");
            patientIdCard = transIntent.getStringExtra("patientIDCard");
            patientCardNumber = transIntent.getStringExtra("patientCardNum");
            return true;
        }
        return false;
    }

    @HsAutowired
    private boolean isModifyAddress;                // 是否是修改邮寄地址

    private void setupViews() {
        try {

            // The configured template is read first, and the address change flow replaces it with
            // a fixed message.
            String patientSendTip = SysConfigCache.getConfigValue(
                    DynamicConfigEnum.PATIENT_IDENTITY_AUTH_TOP_HINT);
            if (isModifyAddress) {
                // Masking keeps the first three characters and characters 8 to 11, so 12345678901
                // becomes 123****8901. A null phone, or one shorter than 11 characters, throws,
                // and the catch below clears the tip.
                patientSendTip = "验证码已发送至手机" +
                        patPhone.substring(0, 3) + "****" +
                        patPhone.substring(7, 11);
            } else {
                // The masked phone is substituted into the template, then the result is unescaped;
                // a missing template throws and is caught below.
                patientSendTip = StringUtils2.unescape(
                        String.format(patientSendTip, patPhone.substring(0, 3) + "****" + patPhone.substring(7, 11)));

            }

            patTvAuthenticateTip.setText(patientSendTip);
        } catch (Exception e) {
            patTvAuthenticateTip.setText("");
        }

        patTvReSend.setOnClickListener(clickListener);
        patRcbBinder.setOnClickListener(clickListener);
        patCardAuthVoiceCode.setOnClickListener(clickListener);
    }

    private void resendSmsCode() {
        // 重新获取验证码，60秒之后可以重新点击
        patTvReSend.setEnabled(false);
        patTvReSend.setText(R.string.wellebex_progress_loading_hint);
        // The purpose string depends on the flow, which tells the server whether the code is for
        // an address change or for unpaid fees.
        SystemSetRequest.sendPatientSmsCode(this,
                patPhone,
                patientId,
                isModifyAddress ? "SHIPPING_ADDRESS_VCODE" : "UNPAIDFEE_VCODE",
                new IHttpRequestListener<Object>() {
                    @Override
                    public void onFail(String errorNo, String msg) {
                        patTvReSend.setEnabled(true);
                        patTvReSend.setTextColor(getResources().getColor(R.color.wellebex_app_color_primary));
                        patTvReSend.setText(R.string.wellebex_patient_card_auth_sms_regetsms_btn);
                        patTvReSend.setBackgroundResource(R.drawable.wellebex_shape_patient_card_sms_selected);
                    }

                    @Override
                    public void onSuccess(Object result, List<Object> nodeList, String msg) {
                        patTvAuthenticateTip.setVisibility(View.VISIBLE);
                        // 60s倒计时
                        resendTimer = new ResendCountDownTimer(60 * 1000, 1000);
                        // The timer ticks every second for 60 seconds. onTick shows the whole
                        // seconds left and onFinish restores the button.
                        resendTimer.start();
                    }
                });
    }

    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.patTvReSend) {
                resendSmsCode();
            } else if (v.getId() == R.id.patRcbBinder) {
                // The input is trimmed before the blank check, so input of only spaces is rejected
                // with a toast.
                String vcode = patTvAuthenticateNo.getText().toString().trim();
                if (StringUtils2.isBlank(vcode)) {
                    ToastHelper.showToast(SelfpayAuthActivity.this,
                            R.string.wellebex_patient_card_auth_sms_no_code_toast);
                    return;
                }
                if (isModifyAddress) {
                    // 修改地址时只把验证码返回给上一页面
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The caller reads the code from the result bundle under the smsCode key.
                    bundle.putString("smsCode", vcode);
                    intent.putExtras(bundle);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                } else {
                    showProgress(SelfpayAuthActivity.this);
                    SystemSetRequest.getMsgVerifyCode(SelfpayAuthActivity.this,
                            patPhone,       //手机号
                            vcode,          //短信验证码
                            isModifyAddress ? "SHIPPING_ADDRESS_VCODE" : "UNPAIDFEE_VCODE",
                            new IHttpRequestListener<SystemSetMsgVcode>() {
                                @Override
                                public void onSuccess(SystemSetMsgVcode result, List<SystemSetMsgVcode> nodeList, String msg) {
                                    dismissProgress();
                                    ToastHelper.showToast(SelfpayAuthActivity.this, R.string.wellebex_selfpay_no_phone_hint);

                                    // Forwards the patient fields read from the intent, plus the
                                    // phone, to the next screen.
                                    ParamMap extraParam = new ParamMap();
                                    extraParam.put("patientAccId", patientAccountId);
                                    extraParam.putLong("patId", patientId);
                                    extraParam.put("patientPhone", patPhone);
                                    extraParam.put("patientName", patientName);
                                    extraParam.put("patientIDCard", patientIdCard);
                                    extraParam.put("patientCardNum", patientCardNumber);
                                    // 根据医院配置跳转待缴费详情或列表

                                    if ("0".equalsIgnoreCase(SysConfigCache.getConfigValue(DynamicConfigEnum.KEY_PHONE_IS_MEDICAL_RECORD_SELFPAY))) {
                                        // Only a config value of 0, compared ignoring case, opens
                                        // the detail screen. Any other value, including a missing
                                        // one, opens the list.
                                        startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_PENDING_DETAIL_V1.val(),
                                                extraParam);
                                    } else {
                                        startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_PENDING_LIST_V1.val(),
                                                extraParam);
                                    }
                                    // Finishing removes the code entry page, so going back skips
                                    // it.
                                    finish();
                                }

                                @Override
                                public void onFail(String errorNo, String msg) {
                                    // A failure only dismisses the progress indicator, and the
                                    // typed code stays in the field for another try.
                                    dismissProgress();
                                }
                            });
                }
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_selfpay_cardauth;
    }

    @Override
    protected void initEvents() {

        // Injection must come first because setupViews reads patPhone and isModifyAddress, which
        // are filled from these extras.
        RouterFacade.injectWithBundle(this, getIntent().getExtras());

        // 设置Toolbar
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);

        // When this returns false, the tip and click handlers are never set up.
        if (loadIntentParams()) {
            setupViews();
        }
    }

    @Override
    public void onLogout() {
    }

    @Override
    public void onLogin() {
        // Any login while this page is open closes it.
        finish();
    }


    @Override
    protected void onDestroy() {
        // Cancelling keeps onTick and onFinish from touching views after destroy.
        if (resendTimer != null) {
            resendTimer.cancel();
            resendTimer = null;
        }

        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    private class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            patTvReSend.setEnabled(true);
            patTvReSend.setTextColor(getResources().getColor(R.color.wellebex_app_color_primary));
            patTvReSend.setBackgroundResource(R.drawable.wellebex_shape_patient_card_sms_selected);
            patTvReSend.setText(R.string.wellebex_patient_card_auth_sms_regetsms_btn);
        }

        @SuppressLint("StringFormatMatches")
        @Override
        public void onTick(long millisUntilFinished) {
            // The disabled look is applied again on every tick; 59500 ms remaining shows as 59
            // because of integer division.
            patTvReSend.setEnabled(false);
            patTvReSend.setTextColor(getResources().getColor(R.color.wellebex_app_color_54_black));
            patTvReSend.setBackgroundResource(R.drawable.wellebex_shape_patient_card_sms_normal);
            patTvReSend.setText(getString(R.string.wellebex_patient_card_auth_sms_count_down_btn, millisUntilFinished / 1000));
        }
    }
}
