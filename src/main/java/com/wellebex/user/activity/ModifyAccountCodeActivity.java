/*
 * Second step of changing the account phone. It sends a code to the number in the
 * "userRegPhoneNum" extra and runs a 60-second resend countdown; the send time and phone are
 * stored in preferences, so reopening the screen resumes the countdown instead of sending again.
 * On "next", three requests run in a chain: verify the typed code, call setUnicodeMsgIntercept
 * with the current user's unicode, then check whether the number is registered. A registered
 * number goes to login, and an unregistered one gets a dialog offering quick registration or
 * logout. A voice code can also be requested, which adds a CustomVoiceCodeView below the input.
 */
package com.wellebex.user.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.base.view.RoundCornerButton;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.enums.WhiteCheckEnums;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.systemset.netbiz.response.SystemSetMsgVcode;
import com.wellebex.systemset.view.CustomVoiceCodeView;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.request.UserAccountRequest;
import com.wellebex.udb.request.UserRequest;
import com.wellebex.udb.response.user.UserResultRes;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.wellebex.user.R;
import com.wellebex.user.utils.CountdownUtils;

import java.util.List;

public class ModifyAccountCodeActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private TextView userTvTip, userTvSend, userTvVoiceCode;
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private RoundCornerButton userBtnNext;
    @InjectView
    private CustomEditText userEtSms;
    @InjectView
    private LinearLayout userVoiceCodeContainer;

    /**
     * phoneNum is set only by hasPhoneExtra and is non-empty whenever listeners are attached;
     * smsCode holds the last trimmed input passed to verification.
     */
    private String phoneNum, smsCode;
    /**
     * Kept so onDestroy can cancel the running countdown; replaced on each successful send or on
     * restore.
     */
    private ResendCountDownTimer countDownTimer;

    /**
     * Routes the three clickable views by id; the debounced base keeps rapid double taps from
     * firing two requests.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.userTvSend) {
                requestSmsCode();
            } else if (v.getId() == R.id.userBtnNext) {
                verifySmsCode();
            } else if (v.getId() == R.id.userTvVoiceCode) {
                requestVoiceCode();
            }
        }
    };

    @Override
    protected int getLayoutId(){
        return R.layout.wellebex_activity_user_modifyaccount_sms;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Without a non-empty phone extra, no code is requested and no listeners are attached, so
        // only the toolbar back works.
        if (hasPhoneExtra()) {
            restoreCountDown();
            userTvSend.setOnClickListener(clickListener);
            userBtnNext.setOnClickListener(clickListener);
            userTvVoiceCode.setOnClickListener(clickListener);
        }
    }

    private boolean hasPhoneExtra() {
        Intent in = getIntent();
        if (in != null) {
            phoneNum = in.getStringExtra("userRegPhoneNum");
            if (!StringUtils2.isEmpty(phoneNum)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 每发送一次验证码记录一次时间戳、手机号
     * 打开时检查，如果倒计时尚未结束 && 手机号码 == 记录的手机号码，则继续倒计时，否则重新获取验证码->记录
     */
    private void restoreCountDown() {
        try{
            String formatted = getString(R.string.wellebex_user_retrieve_sms_tip_label,
                                        DataMaskUtil.maskPhone(phoneNum));
            userTvTip.setText(formatted);
        }catch(Exception e){
            userTvTip.setText(getString(R.string.wellebex_user_retrieve_sms_tip_label, ""));
        }
        // The time and phone are written together in requestSmsCode and removed together in
        // onFinish or below, so they describe the same send.
        long lastSendTime = PreferenceUtils.getLong("userForPswSmsTime");
        String lastPhone = PreferenceUtils.getString("userForPswPhone");
        long showTimeWhenOpen = 0;
        if (lastSendTime != 0) {
            // Zero from getRemainingMillis is treated below as an expired window.
            showTimeWhenOpen = CountdownUtils.getRemainingMillis(lastSendTime, 60000);
        }
        // A fresh send happens when no time was stored, the phone is missing or differs from this
        // screen's number, or no time remains; the stale pair is cleared first so it cannot be
        // reused.
        if (lastSendTime == 0 || lastPhone == null || !phoneNum.equals(lastPhone) || showTimeWhenOpen == 0) {
            PreferenceUtils.remove("userForPswPhone");
            PreferenceUtils.remove("userForPswSmsTime");
            requestSmsCode();
        } else {
            // Resuming: the send link stays disabled and the timer runs only for the time left,
            // not a full 60 seconds.
            userTvSend.setEnabled(false);
            userEtSms.requestFocus();
            countDownTimer = new ResendCountDownTimer(showTimeWhenOpen, 1000);
            countDownTimer.start();
        }
    }

    private void requestSmsCode() {

        userEtSms.requestFocus();
        // Disabled and set to a loading label before the request, so a second tap cannot send
        // again while it is in flight.
        userTvSend.setEnabled(false);
        userTvSend.setText(R.string.wellebex_progress_loading_hint);

        /*
            进行短信验证码获取。
         */
        SystemSetRequest.bindPatientCard(this, phoneNum, null, WhiteCheckEnums.SmsCodeType.CHANGEPHONE_VCODE.getTypeVal(), "", "", "", new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result, List<Boolean> datas, String msg) {
                ToastHelper.showToast(ModifyAccountCodeActivity.this, R.string.wellebex_user_retrieve_sms_send_suc_toast);
                // Records the pair that restoreCountDown checks when the screen is reopened.
                PreferenceUtils.put("userForPswSmsTime", System.currentTimeMillis());
                PreferenceUtils.put("userForPswPhone", phoneNum);
                countDownTimer = new ResendCountDownTimer(60 * 1000, 1000);
                countDownTimer.start();
            }

            @Override
            public void onFail(String code, String msg) {
                // On failure no countdown starts; the link is re-enabled with the resend label so
                // the user can retry at once.
                userTvSend.setEnabled(true);
                userTvSend.setText(R.string.wellebex_user_retrieve_sms_regetsms_btn);
            }
        });
    }

    private class ResendCountDownTimer extends CountDownTimer {
        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Ending the countdown clears the stored pair, so a later reopen sends a new code
            // rather than resuming.
            userTvSend.setEnabled(true);
            userTvSend.setText(R.string.wellebex_user_retrieve_sms_regetsms_btn);
            PreferenceUtils.remove("userForPswSmsTime");
            PreferenceUtils.remove("userForPswPhone");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try{
                // Integer division truncates, e.g. 59500 ms left shows 59 and 999 ms shows 0.
                String formatted = getString(R.string.wellebex_user_retrieve_sms_count_down_btn,
                        (millisUntilFinished / 1000));
                SpannableString spanStr = new SpannableString(formatted);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.wellebex_app_color_54_black));
                // The colour span covers the whole formatted label, from 0 to its length.
                spanStr.setSpan(colorSpan, 0, formatted.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                userTvSend.setText(spanStr);
            }catch(Exception e){
                // If formatting fails, the label is blanked rather than left on the previous
                // second.
                userTvSend.setText("");
            }
        }
    }

    private void verifySmsCode() {
        smsCode = userEtSms.getText().toString().trim();
        // Empty input only shows a toast and refocuses; no request is sent.
        if (StringUtils2.isEmpty(smsCode)) {
            ToastHelper.showToast(this, R.string.wellebex_user_retrieve_sms_no_sms_toast);
            userEtSms.requestFocus();
            return;
        }
        // One progress indicator covers the whole three-request chain; each step's onFail
        // dismisses it, and only checkPhoneRegistered dismisses it on success.
        showProgress(this);
        SystemSetRequest.getMsgVerifyCode(this, phoneNum, smsCode, WhiteCheckEnums.SmsCodeType.CHANGEPHONE_VCODE.getTypeVal(), new
                IHttpRequestListener<SystemSetMsgVcode>() {
                    @Override
                    public void onSuccess(SystemSetMsgVcode result, List<SystemSetMsgVcode> datas, String msg) {
                        // Success moves straight to the next request in the chain without
                        // dismissing progress.
                        verifyPhoneAccount();
                    }

                    @Override
                    public void onFail(String code, String msg) {
                        dismissProgress();
                    }
                });
    }

    private void verifyPhoneAccount() {
        SystemSetRequest.setUnicodeMsgIntercept(this, WellebexUserManager.getUniCode(), new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean isModify, List<Boolean> datas, String msg) {
                checkPhoneRegistered();
            }

            @Override
            public void onFail(String code, String msg) {
                dismissProgress();
            }
        });
    }


    private void checkPhoneRegistered() {
        UserAccountRequest.checkPhoneRegistered(this, phoneNum, new IHttpRequestListener<UserResultRes>() {
            @Override
            public void onSuccess(UserResultRes result, List<UserResultRes> datas, String msg) {
                dismissProgress();
                // A null result is handled like an unregistered number and leads to the dialog.
                if (result != null && result.isFlag()) {
                    //已经注册，跳到登录页面
                    ToastHelper.showToast(ModifyAccountCodeActivity.this, R.string.wellebex_user_register_phone_reged_phone_toast);
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("userLoginName", phoneNum);
                    // The number is passed as "userLoginName" so the login screen can prefill it;
                    // finish removes this screen from the back stack.
                    startActivityByActionWithParams(UserActionConstants.ACTION_USER_LOGIN.val(), paramMap);
                    finish();
                } else {
                    //跳快捷注册
                    new MaterialDialog.Builder(ModifyAccountCodeActivity.this).theme(Theme.LIGHT).content(R.string.wellebex_user_register_phone_modify_phone_toast).contentColor(getResources().getColor(R.color.wellebex_app_color_54_black)).negativeText(getString(R.string.wellebex_user_modifyaccount_cancel)).positiveText(getString(R.string.wellebex_user_modifyaccount_quickreg)).positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive)).negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative)).callback(new MaterialDialog.ButtonCallback() {
                        @Override
                        public void onNegative(MaterialDialog dialog) {
                            ToastHelper.showToast(ModifyAccountCodeActivity.this, "手机号修改成功，注册后请重新登录。");
                            // Signed-out users go straight to login; signed-in users are logged
                            // out on the server first.
                            if (!WellebexUserManager.isLoggedIn()) {
                                startLoginActivity();
                            } else {
                                showProgress(ModifyAccountCodeActivity.this);
                                UserRequest.logout(ModifyAccountCodeActivity.this, new IHttpRequestListener<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean result, List<Boolean> datas, String msg) {
                                        dismissProgress();
                                        // Local logout and the "N" flag under "needIMServer_" plus
                                        // the user id happen only after the server logout
                                        // succeeds.
                                        WellebexUserManager.logout();
                                        PreferenceUtils.put(String.format("needIMServer_%s", WellebexUserManager.getInstance().getUserId()), "N");
                                        ParamMap paramMap = new ParamMap();
                                        paramMap.put("userLoginName", phoneNum);
                                        startActivityByActionWithParams(UserActionConstants.ACTION_USER_LOGIN.val(), paramMap);
                                        finish();
                                    }

                                    @Override
                                    public void onFail(String code, String msg) {
                                        // A failed server logout still opens login with the number
                                        // but skips the local logout and the flag write.
                                        dismissProgress();
                                        ParamMap paramMap = new ParamMap();
                                        paramMap.put("userLoginName", phoneNum);
                                        startActivityByActionWithParams(UserActionConstants.ACTION_USER_LOGIN.val(), paramMap);
                                        finish();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onPositive(MaterialDialog dialog) {
                            ParamMap paramMap = new ParamMap();
                            paramMap.put("userRegPhoneNum", phoneNum);
                            // Reopens the SMS-step action with the same number under
                            // "userRegPhoneNum", then closes this screen.
                            startActivityByActionWithParams(UserActionConstants.ACTION_USER_MODIFYACCOUNT_SMS.val(), paramMap);
                            finish();
                        }
                    }).show();
                }
            }

            @Override
            public void onFail(String code, String msg) {
                dismissProgress();
            }
        });
    }

    private void requestVoiceCode(){
        showProgress(this);
        SystemSetRequest.verifyPatientPhone(this, phoneNum, null, WhiteCheckEnums.SmsCodeType.CHANGEPHONE_VCODE.getTypeVal(), new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result, List<Boolean> rows, String msg) {
                dismissProgress();
                // The link is disabled and greyed after a successful request, so each voice-code
                // view is added once per screen unless the request fails.
                userTvVoiceCode.setEnabled(false);
                userTvVoiceCode.setTextColor(getResources().getColor(R.color.wellebex_app_color_54_black));
                userVoiceCodeContainer.addView(new CustomVoiceCodeView(ModifyAccountCodeActivity.this));
            }

            @Override
            public void onFail(String code, String msg) {
                dismissProgress();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Stops pending ticks and onFinish from touching views and preferences after the activity
        // is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Login and logout callbacks are left empty, so status changes do not affect this screen.
     */
    @Override
    public void onLogin() {

    }

    @Override
    public void onLogout() {

    }
}
