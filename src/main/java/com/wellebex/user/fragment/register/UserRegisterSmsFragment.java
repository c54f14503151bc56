/*
 * Registration code step: reads the phone number from arguments and shows it masked in the tip. It
 * then either resumes a 60-second resend countdown saved in preferences or sends a new code.
 * Submitting verifies the entered code with UserAccountRequest and, on success, hands phone, code
 * and recommend to the host through ResultCallback.onResult. A voice-code option repeats the code
 * request and adds a CustomVoiceCodeView.
 */
package com.wellebex.user.fragment.register;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.view.CustomVoiceCodeView;
import com.wellebex.udb.request.UserAccountRequest;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;
import com.wellebex.user.utils.CountdownUtils;

import java.util.List;

import app.ui.address.ResultCallback;

/**
 * 注册-短信校验
 *
 */
public class UserRegisterSmsFragment extends WellebexBaseFragment {
    @InjectView
    private TextView userTvTip;
    @InjectView
    private CustomEditText userEtSms;
    @InjectView
    private TextView userTvSend;
    @InjectView
    private View userBtnNext;
    @InjectView
    private TextView userTvVoiceCode;
    @InjectView
    private LinearLayout userVoiceCodeContainer;

    /**
     * phoneNum and recommend come from the arguments. smsCode is set just before verification.
     */
    private String phoneNum;
    private String smsCode;
    private String recommend;

    /**
     * The running resend countdown. Each successful send or restore replaces it, and onDestroy
     * cancels it.
     */
    private ResendCountDownTimer timer;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_fragment_user_register_sms;
    }

    @Override
    protected void initViews() {
        // Without a phone number there is no tip, no SMS and no click listeners.
        if (!readArguments()) {
            return;
        }
        restoreCountdown();
        userTvSend.setOnClickListener(clickListener);
        userBtnNext.setOnClickListener(clickListener);
        userTvVoiceCode.setOnClickListener(clickListener);
    }

    /**
     * One debounced listener is shared by the three clickable views and dispatches by view id.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.userTvSend) {
                sendSmsCode();
            } else if (v.getId() == R.id.userBtnNext) {
                submitSmsCode();
            } else if (v.getId() == R.id.userTvVoiceCode) {
                requestVoiceCode();
            }
        }
    };

    @Override
    public void onDestroy() {
        // Cancelling stops further onTick and onFinish calls from touching views after the
        // fragment is destroyed.
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    private void submitSmsCode() {
        String sms = userEtSms.getText().toString().trim();
        // An empty code stops here with a toast and focus on the input, and no request is sent.
        if (StringUtils2.isEmpty(sms)) {
            ToastHelper.showToast(activity, R.string.wellebex_user_register_sms_no_sms_toast);
            userEtSms.requestFocus();
            return;
        }
        smsCode = userEtSms.getText().toString().trim();

        activity.showProgress(activity);
        // On success the host receives userRegPhoneNum, userRegSmsCode and userRegRecommend
        // through onResult, provided it implements ResultCallback. The recommend value may be
        // null.
        UserAccountRequest.verifyRegisterCode(activity, phoneNum, smsCode,
                new IHttpRequestListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result, List<Boolean> rawJson, String requestUrl) {
                        activity.dismissProgress();
                        if (activity instanceof ResultCallback) {
                            Bundle bundle = new Bundle();
                            bundle.putString("userRegPhoneNum", phoneNum);
                            bundle.putString("userRegSmsCode", smsCode);
                            bundle.putString("userRegRecommend", recommend);
                            ((ResultCallback) activity).onResult(bundle);
                        }
                    }

                    @Override
                    public void onFail(String errorCode, String errorMessage) {
                        activity.dismissProgress();
                    }
                });
    }

    private boolean readArguments() {
        Bundle bundle = getArguments();

        if (bundle != null) {
            phoneNum = bundle.getString("userRegPhoneNum");
            recommend = bundle.getString("userRegRecommend");
            if (!StringUtils2.isEmpty(phoneNum)) {
                return true;
            }
        }

        return false;
    }

    private void requestVoiceCode() {
        activity.showProgress(activity);
        // Uses the same register code request as sendSmsCode. On success the voice link is
        // disabled and greyed so it can be used only once, and a CustomVoiceCodeView is added to
        // the container.
        UserAccountRequest.sendSmsCodeForRegister(activity, phoneNum, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result, List<Boolean> rawJson, String requestUrl) {
                activity.dismissProgress();
                userTvVoiceCode.setEnabled(false);
                userTvVoiceCode.setTextColor(getResources().getColor(R.color.wellebex_app_color_54_black));
                userVoiceCodeContainer.addView(new CustomVoiceCodeView(activity));
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                activity.dismissProgress();
            }
        });
    }

    private void restoreCountdown() {
        // If masking the number throws, the tip is shown with an empty string in place of the
        // number.
        try {
            String phoneHasHid = DataMaskUtil.maskPhone(phoneNum);
            String tip = getString(R.string.wellebex_user_register_sms_tip_label, phoneHasHid);
            userTvTip.setText(tip);
        } catch (Exception e) {
            String tip = getString(R.string.wellebex_user_register_sms_tip_label, "");
            userTvTip.setText(tip);
        }
        // The send time and phone are kept in preferences so the countdown survives the fragment
        // being recreated.
        long time = PreferenceUtils.getLong("userRegSmsTime");
        String phone = PreferenceUtils.getString("userRegPhone");
        long millis = 0;
        if (time != 0) {
            // Asks CountdownUtils for what is left of the 60 000 ms window since the stored send
            // time. A stored time of 0 skips this and leaves 0.
            millis = CountdownUtils.getRemainingMillis(time, 60 * 1000);
        }
        // A new code is sent when no time is stored, no phone is stored, the stored phone differs
        // from this one, or no time is left, and the stale keys are cleared first. Otherwise the
        // button stays disabled and the timer resumes from the remaining millis, so 42 000 ms left
        // gives a 42-second countdown.
        if (time == 0 || phone == null || !phoneNum.equals(phone) || millis == 0) {
            PreferenceUtils.remove("userRegPhone");
            PreferenceUtils.remove("userRegSmsTime");
            sendSmsCode();
        } else {
            userTvSend.setEnabled(false);
            userEtSms.requestFocus();
            timer = new ResendCountDownTimer(millis, 1000);
            timer.start();
        }
    }

    private void sendSmsCode() {
        userEtSms.requestFocus();
        // The button stays disabled with a loading label until the request ends. On failure it is
        // re-enabled with the resend label.
        userTvSend.setEnabled(false);
        userTvSend.setText(R.string.wellebex_progress_loading_hint);
        UserAccountRequest.sendSmsCodeForRegister(activity, phoneNum, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result, List<Boolean> rawJson, String requestUrl) {
                ToastHelper.showToast(activity, R.string.wellebex_user_register_sms_send_suc_toast);
                // Recording the send time and phone lets restoreCountdown resume this countdown
                // later.
                PreferenceUtils.putLong("userRegSmsTime", System.currentTimeMillis());
                PreferenceUtils.putString("userRegPhone", phoneNum);
                timer = new ResendCountDownTimer(60 * 1000, 1000);
                timer.start();
            }

            @Override
            public void onFail(String errorCode, String errorMessage) {
                userTvSend.setEnabled(true);
                userTvSend.setText(R.string.wellebex_user_register_sms_regetsms_btn);
            }
        });
    }

    /**
     * Ticks once per second while a countdown runs. The shown count is whole seconds from integer
     * division, so 45 300 ms left shows 45.
     */
    private class ResendCountDownTimer extends CountDownTimer {

        public ResendCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * At the end the button is enabled again and both stored keys are removed, so the next
         * restore sends a fresh code.
         */
        @Override
        public void onFinish() {
            userTvSend.setEnabled(true);
            userTvSend.setText(R.string.wellebex_user_register_sms_regetsms_btn);
            PreferenceUtils.remove("userRegSmsTime");
            PreferenceUtils.remove("userRegPhone");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Fragment getString and getResources throw when the fragment is not attached. In that
            // case the label is blanked instead.
            try {
                String sTime = getString(R.string.wellebex_user_register_sms_count_down_btn,
                        millisUntilFinished / 1000);
                SpannableString spanText = new SpannableString(sTime);
                int color = getResources().getColor(R.color.wellebex_app_color_54_black);
                spanText.setSpan(new ForegroundColorSpan(color), 0, sTime.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                userTvSend.setText(spanText);
            } catch (Exception e) {
                userTvSend.setText("");
            }
        }
    }
}
