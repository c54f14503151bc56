/*
 * Verifies the SMS code sent to the phone number handed over by the previous screen, then forwards
 * phone and code to the password screen. On start, restoreCountDown either resumes a resend
 * countdown saved in preferences for the same phone, or clears that record and sends a fresh code.
 * SmsCountDownTimer rewrites the resend text each second and clears the record when it ends. One
 * debounced listener serves the resend, next and voice-code views by view id. Both the hardware
 * back key and the base class's showOverrideHint lead to logoutAndFinish.
 */
package com.wellebex.user.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.contants.BackAwayContants;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.view.CustomVoiceCodeView;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.request.UserAccountRequest;
import com.wellebex.udb.request.UserRequest;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;
import com.wellebex.user.utils.CountdownUtils;

import java.util.List;

/**
 * 类描述：修改账号验证码页面
 */
public class ModifyAccountRegisterSmsActivity extends WellebexBaseActivity {
    @InjectView
    private Toolbar wellebexToolBar;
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

    /* 手机号码 */
    private String phoneNum;
    /* 验证码 */
    private String smsCode;

    /* 登陆验证码60秒倒计时 */
    private static final long COUNTDOWN_SMS_INTERVAL = 60000L;
    /**
     * One-second ticks, so onTick can show whole seconds left.
     */
    private static final long COUNTDOWN_INTERVAL = 1000;
    /**
     * Cancelled in onDestroy so its callbacks stop touching views after the activity is gone.
     */
    private SmsCountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_user_register_sms;
    }

    @Override
    protected void initEvents() {
        //设置toolbar样式
        setupToolbarBack(wellebexToolBar);
        //设置返回时的提示
        setBackAwayMode(BackAwayContants.Confirm);

        //判断传递参数是否合法
        if (checkIntentParams()) {
            //恢复短信倒计时
            restoreCountDown();
        } else {
            // Without a phone number no listeners are attached, so every tap is ignored.
            return;
        }

        //发送短信限制为60s,该行为为重新发送验证码
        userTvSend.setOnClickListener(clickListener);

        //提交短信验证码
        userBtnNext.setOnClickListener(clickListener);

        //语音验证码
        userTvVoiceCode.setOnClickListener(clickListener);
    }

    /**
     * A single listener for three views; the view id decides which action runs.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.userTvSend) {
                sendSmsCode();
            } else if (v.getId() == R.id.userBtnNext) {
                submitSmsCode();
            } else if (v.getId() == R.id.userTvVoiceCode) { // 处理语音验证码
                requestVoiceCode();
            }
        }
    };

    /**
     * Routes the base class's hint hook to logoutAndFinish, matching the hardware back handling
     * below.
     */
    @Override
    protected void showOverrideHint() {
        logoutAndFinish();
    }

    /**
     * 功能描述：销毁时销毁timer
     */
    @Override
    public void onDestroy() {
        // Null when the intent check failed or when no send has succeeded yet.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * 功能描述：提交短信验证码
     */
    private void submitSmsCode() {
        // Trimmed before the empty check, so a code of only spaces shows the toast instead of
        // reaching the server.
        String value = userEtSms.getText().toString().trim();
        if (StringUtils2.isEmpty(value)) {
            //提示：请输入验证码
            ToastHelper.showToast(this, R.string.wellebex_user_register_sms_no_sms_toast);
            userEtSms.requestFocus();
        } else {
            smsCode = value;
            showProgress(this);
            // On success the phone and code are passed under the keys that
            // ModifyAccountRegisterPwdActivity.checkIntentParams requires, and this screen
            // finishes.
            UserAccountRequest.verifyRegisterCode(this, phoneNum, smsCode, new IHttpRequestListener<Boolean>() {
                @Override
                public void onSuccess(Boolean response, List<Boolean> responseList, String originResponse) {
                    dismissProgress();

                    //验证码通过，进入设置密码页面
                    ParamMap paramMap = new ParamMap();
                    paramMap.put("userRegPhoneNum", phoneNum);
                    paramMap.put("userRegSmsCode", smsCode);
                    startActivityByActionWithParams(UserActionConstants.ACTION_USER_MODIFYACCOUNT_PWD.val(), paramMap);
                    finish();
                }

                @Override
                public void onFail(String code, String msg) {
                    // Only the progress is cleared; the entered code stays in place for
                    // correction.
                    dismissProgress();
                }
            });
        }
    }

    /**
     * 功能描述：获取上一页传来的参数，并判断是否合法
     *
     * @return 合法性
     */
    private boolean checkIntentParams() {

        Intent intent = getIntent();
        if (intent != null) {
            phoneNum = intent.getStringExtra("userRegPhoneNum");
            // An empty phone number fails the check, as does a null intent below.
            if (StringUtils2.isEmpty(phoneNum)) {
                return false;
            }
        } else {
            return false;
        }

        return true;
    }

    /**
     * 请求语音验证码
     */
    private void requestVoiceCode() {
        showProgress(this);
        // Uses sendSmsCodeForRegister. On success the voice-code link is disabled and greyed and a
        // CustomVoiceCodeView is appended, so a second request cannot be made from this screen.
        UserAccountRequest.sendSmsCodeForRegister(this, phoneNum, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response, List<Boolean> responseList, String originResponse) {
                dismissProgress();

                userTvVoiceCode.setEnabled(false);
                userTvVoiceCode.setTextColor(getResources().getColor(R.color.wellebex_app_color_54_black));
                // 加入语音验证码的自定义View
                userVoiceCodeContainer.addView(new CustomVoiceCodeView(ModifyAccountRegisterSmsActivity.this));
            }

            @Override
            public void onFail(String code, String msg) {
                dismissProgress();
            }
        });
    }

    /**
     * 恢复倒计时文字
     */
    private void restoreCountDown() {

        // Shows the masked phone in the tip. Any exception falls back to the generic tip with an
        // empty argument.
        try {
            //设置电话号码
            String tip = getString(R.string.wellebex_user_register_smsmodify_tip_label, DataMaskUtil.maskPhone(phoneNum));
            userTvTip.setText(tip);
        } catch (Exception e) {
            userTvTip.setText(getString(R.string.wellebex_user_register_sms_tip_label, ""));
        }


        // The time and phone saved by sendSmsCode after the last successful send; 0 and null mean
        // no record.
        long userRegTimeMillis = PreferenceUtils.getLong("userRegSmsTime");
        String userRegPhone = PreferenceUtils.getString("userRegPhone");

        //剩余倒计时时间
        long patientTimeMillis = 0;
        if (userRegTimeMillis != 0) {
            // Asked only when a send time exists. A result of 0 rules out restoring.
            patientTimeMillis = CountdownUtils.getRemainingMillis(userRegTimeMillis, 60000);
        }
        //判断是否可以恢复
        boolean restoreFlag = false;
        // Restoring needs all four: a stored time, a stored phone equal to the current one, and a
        // non-zero remainder. For example, a record for another number fails the equality check
        // and leads to a fresh send.
        if (!(userRegTimeMillis == 0 || userRegPhone == null || !phoneNum
                .equals(userRegPhone) || patientTimeMillis == 0)) {
            restoreFlag = true;
        }

        if (restoreFlag) {
            //不允许重新获取验证码
            userTvSend.setEnabled(false);
            //默认弹出验证码输入框
            userEtSms.requestFocus();
            //继续倒计时
            countDownTimer =
                    new SmsCountDownTimer(patientTimeMillis, COUNTDOWN_INTERVAL);
            // Resumes with only the remaining time rather than a full 60 seconds.
            countDownTimer.start();
        } else {
            //倒计时可以执行，需要清空原超时的数据
            PreferenceUtils.remove("userRegPhone");
            // Stale or unrelated records are dropped before sending; if the send then fails,
            // nothing is left to restore.
            PreferenceUtils.remove("userRegSmsTime");
            //发送短信限制为60s,该行为为发送验证码
            sendSmsCode();
        }
    }

    /*
     * 已登录时登出用户，未登录时关闭页面
     */
    private void logoutAndFinish() {
        // On the logged-in path only the logout request runs and finish() is not called here. Its
        // success handler clears the session, then writes a needIMServer flag keyed by getUserId
        // read after logout().
        if (WellebexUserManager.isLoggedIn()) {
            UserRequest.logout(this, new IHttpRequestListener<Boolean>() {
                @Override
                public void onSuccess(Boolean response, List<Boolean> responseList, String originResponse) {
                    dismissProgress();
                    WellebexUserManager.logout();
                    PreferenceUtils.put(String.format("needIMServer_%s", WellebexUserManager.getInstance()
                            .getUserId()), "N");
                }

                @Override
                public void onFail(String code, String msg) {
                    dismissProgress();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * 功能描述：发送验证码
     */
    private void sendSmsCode() {

        // Resend is disabled and shows loading text before the request, so taps during the call do
        // nothing.
        userEtSms.requestFocus();

        //不允许重新获取验证码
        userTvSend.setEnabled(false);
        userTvSend.setText(R.string.wellebex_progress_loading_hint);
        //发送短信验证码
        UserAccountRequest.sendSmsCodeWithNonce(this, phoneNum, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response, List<Boolean> responseList, String originResponse) {
                //发送成功，开始倒计时并记录状态，提示：验证码已发送
                ToastHelper.showToast(ModifyAccountRegisterSmsActivity.this, R.string.wellebex_user_register_sms_send_suc_toast);
                // Time and phone are saved only after a successful send, which lets
                // restoreCountDown resume the wait if the screen is recreated.
                PreferenceUtils.put("userRegSmsTime", System.currentTimeMillis());
                PreferenceUtils.put("userRegPhone", phoneNum);
                // A full 60000 ms countdown with 1000 ms ticks.
                countDownTimer = new SmsCountDownTimer(COUNTDOWN_SMS_INTERVAL, COUNTDOWN_INTERVAL);
                countDownTimer.start();
            }

            @Override
            public void onFail(String code, String msg) {
                // On failure resend is re-enabled at once, with no countdown and no saved record.
                userTvSend.setEnabled(true);
                userTvSend.setText(R.string.wellebex_user_register_sms_regetsms_btn);
            }
        });
    }

    /**
     * 类描述：短信验证码倒计时
     */
    private class SmsCountDownTimer extends CountDownTimer {
        /**
         * Each tick updates the resend text. onFinish re-enables resend and removes the saved
         * record so the next start sends a new code.
         */
        public SmsCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Clearing the preferences here makes later starts skip restoring and send directly.
            userTvSend.setEnabled(true);
            userTvSend.setText(R.string.wellebex_user_register_sms_regetsms_btn);
            PreferenceUtils.remove("userRegSmsTime");
            PreferenceUtils.remove("userRegPhone");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            try {
                // Integer division truncates: 59999 ms left shows 59.
                String text = getString(R.string.wellebex_user_register_sms_count_down_btn,
                        millisUntilFinished / 1000L);
                SpannableString spann = new SpannableString(text);
                ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.wellebex_app_color_54_black));
                spann.setSpan(span, 0, text.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                userTvSend.setText(spann);
            } catch (Exception e) {
                 // If formatting fails, the text is blanked and the tick goes on.
                 userTvSend.setText("");
            }
        }
    }

    /**
     * 功能描述：重写按钮按下事件，处理返回按钮逻辑
     *
     * @param keyCode 返回键
     * @param event   按钮事件
     * @return 是否执行此逻辑
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 监听物理返回键
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back is consumed only on ACTION_DOWN; every other key goes to the superclass.
            logoutAndFinish();
            return true; // 返回true,表示不再继续派发按键，拦截按键
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
