/*
 * Verifies a phone number with an SMS code in the password-retrieval flow, then logs in with that
 * code and opens the next screen. On start it reads the phone from the arguments. It either
 * resumes a 60-second resend countdown kept in preferences, or clears that record and sends a new
 * code. A successful send stores the send time and phone, so reopening within the window resumes
 * the countdown instead of sending again. Submitting runs verifySmsCode and then
 * loginByVerifyCode, and the login result's flag picks the next screen. A voice code can also be
 * requested.
 */
package com.wellebex.user.fragment.forget;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.UserRequest;
import com.wellebex.systemset.view.CustomVoiceCodeView;
import com.wellebex.udb.request.UserAccountRequest;
import com.wellebex.udb.response.user.UserResultRes;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;
import com.wellebex.user.utils.CountdownUtils;

import java.util.List;

public class UserRetrieveSmsFragment extends WellebexBaseFragment {
    private String phoneNumber;
    /**
     * Kept as a field so the login call and the next screen's parameters reuse the exact code that
     * was submitted.
     */
    private String smsCode;

    /**
     * The timer started most recently; onDestroy cancels it.
     */
    private SmsCountDownTimer countDownTimer;

    @InjectView
    private View userBtnNext;

    @InjectView
    private CustomEditText userEtSms;

    @InjectView
    private TextView userTvSend;

    @InjectView
    private TextView userTvTip;

    @InjectView
    private TextView userTvVoiceCode;

    @InjectView
    private LinearLayout userVoiceCodeContainer;

    /**
     * 发送验证码、下一步、点击语音验证码防抖优化
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // One debounced listener serves three views and dispatches on the view id.
            int i = v.getId();
            if (i == R.id.userTvSend) {
                sendSmsCode();
            } else if (i == R.id.userBtnNext) {
                submitSmsCode();
            } else if (i == R.id.userTvVoiceCode) {
                requestVoiceCode();
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_user_retrieve_sms;
    }

    @Override
    protected void initViews() {
        // Without a non-empty phone no listeners are attached and no code is sent.
        if (readPhoneArgument()) {
            restoreCountDown();
            userTvSend.setOnClickListener(clickListener);
            userBtnNext.setOnClickListener(clickListener);
            userTvVoiceCode.setOnClickListener(clickListener);
        }
    }

    private void restoreCountDown() {
        try {
            // The tip shows the masked phone; if building it throws, an empty value is used
            // instead.
            String content = getString(R.string.wellebex_user_retrieve_sms_tip_label, DataMaskUtil.maskPhone(phoneNumber));
            userTvTip.setText(content);
        } catch (Exception e) {
            userTvTip.setText(getString(R.string.wellebex_user_retrieve_sms_tip_label, ""));
        }
        long lastTime = PreferenceUtils.getLong("userForPswSmsTime");
        String lastPhone = PreferenceUtils.getString("userForPswPhone");
        long restTime = 0;
        // restTime stays 0 when no send time is stored; otherwise CountdownUtils computes it from
        // lastTime and the 60000 ms window.
        if (lastTime != 0)
            restTime = CountdownUtils.getRemainingMillis(lastTime, 60000);
        // The countdown resumes only when a stored time exists, it belongs to this same phone, and
        // time remains; a different phone falls through to a fresh send.
        if (lastTime != 0 && lastPhone != null && phoneNumber.equals(lastPhone) && restTime != 0) {
            userTvSend.setEnabled(false);
            userEtSms.requestFocus();
            countDownTimer = new SmsCountDownTimer(restTime, 1000);
            countDownTimer.start();
        } else {
            // The old record is cleared before sending, so a failed send leaves nothing to resume.
            PreferenceUtils.remove("userForPswPhone");
            PreferenceUtils.remove("userForPswSmsTime");
            sendSmsCode();
        }
    }

    /**
     * 读取参数，得到手机号
     *
     * @return true：手机号不为空
     */
    private boolean readPhoneArgument() {
        Bundle data = getArguments();
        if (data != null) {
            // The same key carries the phone on to the next screen's parameters.
            phoneNumber = data.getString("userForPswPhoneNum");
            return !StringUtils2.isEmpty(phoneNumber);
        }
        return false;
    }

    /**
     * 点击语音验证码
     */
    private void requestVoiceCode() {
        activity.showProgress(activity);
        UserAccountRequest.requestCodeWithNonce(activity, phoneNumber, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result, List<Boolean> resultArray, String responseTxt) {
                activity.dismissProgress();
                // After a successful request the voice button is disabled and greyed, and a
                // CustomVoiceCodeView is added to the container.
                userTvVoiceCode.setEnabled(false);
                userTvVoiceCode.setTextColor(getResources().getColor(R.color.wellebex_app_color_54_black));
                userVoiceCodeContainer.addView(new CustomVoiceCodeView(activity));
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // On failure only the progress is dismissed, and the voice button stays usable.
                activity.dismissProgress();
            }
        });
    }

    /**
     * Updates the send button once per interval and, when the time runs out, re-enables it and
     * clears the stored send record.
     */
    private class SmsCountDownTimer extends CountDownTimer {
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            userTvSend.setEnabled(true);
            userTvSend.setText(R.string.wellebex_user_retrieve_sms_regetsms_btn);
            PreferenceUtils.remove("userForPswSmsTime");
            PreferenceUtils.remove("userForPswPhone");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Seconds use integer division, so 59500 ms shows as 59.
                String countdownRest = getString(R.string.wellebex_user_retrieve_sms_count_down_btn, String.valueOf(millisUntilFinished / 1000));
                SpannableString span = new SpannableString(countdownRest);
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.wellebex_app_color_54_black)), 0, countdownRest.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                userTvSend.setText(span);
            } catch (Exception e) {
                // If formatting the text fails, the button is blanked instead of letting the
                // exception escape the timer callback.
                userTvSend.setText("");
            }
        }
    }

    private void sendSmsCode() {
        userEtSms.requestFocus();
        // The button is disabled and shows loading text while the request runs, so it cannot send
        // twice.
        userTvSend.setEnabled(false);
        userTvSend.setText(R.string.wellebex_progress_loading_hint);
        UserAccountRequest.sendCodeWithNonce(activity, phoneNumber, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result, List<Boolean> resultArray, String responseTxt) {
                ToastHelper.showToast(activity, R.string.wellebex_user_retrieve_sms_send_suc_toast);
                // restoreCountDown reads back these two values on the next start.
                PreferenceUtils.put("userForPswSmsTime", System.currentTimeMillis());
                PreferenceUtils.put("userForPswPhone", phoneNumber);

                // A full 60-second timer, matching the window used in restoreCountDown.
                countDownTimer = new SmsCountDownTimer(60000, 1000);
                countDownTimer.start();
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                // On failure the button is enabled again and nothing is stored, so the next start
                // sends a new code.
                userTvSend.setEnabled(true);
                userTvSend.setText(R.string.wellebex_user_retrieve_sms_regetsms_btn);
            }
        });
    }

    private void submitSmsCode() {
        // The code is trimmed, so input that is only whitespace counts as empty.
        smsCode = userEtSms.getText().toString().trim();
        if (StringUtils2.isEmpty(smsCode)) {
            ToastHelper.showToast(activity, R.string.wellebex_user_retrieve_sms_no_sms_toast);
            userEtSms.requestFocus();
            return;
        }

        // This progress stays shown across both requests; it is dismissed in either login callback
        // or on a verify failure.
        activity.showProgress(activity);
        UserAccountRequest.verifySmsCode(activity, phoneNumber, smsCode, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result, List<Boolean> resultArray, String responseTxt) {
                // A successful verify chains straight into login without dismissing the progress.
                navigateAfterVerify();
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                activity.dismissProgress();
            }
        });
    }

    private void navigateAfterVerify() {

        UserRequest.loginByVerifyCode(activity, phoneNumber, smsCode,new IHttpRequestListener<UserResultRes>() {
            @Override
            public void onSuccess(UserResultRes result, List<UserResultRes> resultArray, String responseTxt) {
                activity.dismissProgress();
                // A null login result dismisses the progress but does not navigate.
                if (result != null) {
                    ParamMap pm = new ParamMap();
                    pm.put("userForPswPhoneNum", phoneNumber);
                    pm.put("userForPswSmsCode", smsCode);
                    // A true flag selects ACTION_USER_PATIENTAUTH and false selects
                    // ACTION_USER_RESETPSW; either one is started for result with request code
                    // 1001.
                    String action = result.isFlag()
                            ? UserActionConstants.ACTION_USER_PATIENTAUTH.val()
                            : UserActionConstants.ACTION_USER_RESETPSW.val();
                    activity.startActivityForResultByActionWithParams(action, 1001, pm);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                activity.dismissProgress();
            }
        });

    }

    @Override
    public void onDestroy() {
        // Cancelling stops ticks from touching views after destroy. The stored send record is
        // kept, so reopening for the same phone resumes the countdown.
        if (countDownTimer != null)
            countDownTimer.cancel();

        super.onDestroy();
    }
}
