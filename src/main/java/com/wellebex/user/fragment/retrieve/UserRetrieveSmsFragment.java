/*
 * Runs the SMS verification step of retrieval with an injected code field, a next button, a tip, a
 * send button and a voice-code row. The phone number and SMS code are kept as fields, and the mc
 * field holds a MyCount countdown timer. Every method here is native, as are the timer callbacks
 * and the shared click handler.
 */
package com.wellebex.user.fragment.retrieve;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ali.fixHelper;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.ui.edittext.CustomEditText;

public class UserRetrieveSmsFragment extends WellebexBaseFragment {

    // UI相关的组件
    @InjectView
    private CustomEditText userEtSms;
    @InjectView
    private View userBtnNext;
    @InjectView
    private TextView userTvTip;
    @InjectView
    private TextView userTvSend;
    @InjectView
    private LinearLayout userVoiceCodeContainer;
    @InjectView
    private TextView userTvVoiceCode;


    static {
        fixHelper.fixfunc(new int[]{126, 127, 128, 129, 130, 131, 132, 133, 134});
    }

    // 初始化数据
    private String phoneNumber;
    private String smsCode;

    /**
     * MyCount is a non-static inner class, so this timer also holds a reference to the fragment.
     */
    private MyCount mc;

    /**
     * 初始数据获取
     *
     * @return boolean
     */
    private native boolean getInitData();

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initViews();

    /**
     * 初始化短信发送按钮
     */
    private native void initSendSmsBtn();

    /**
     * 执行下一步按钮
     */
    private native void doForPswEvent();

    /**
     * A CountDownTimer keeps calling its callbacks until it finishes or cancel() is called,
     * whatever happens to the fragment.
     */
    @Override
    public native void onDestroy();

    /**
     * 定时器
     */
    private class MyCount extends CountDownTimer {
        static {
            fixHelper.fixfunc(new int[]{6958, 6959});
        }

        /**
         * CountDownTimer calls onTick about every countDownInterval milliseconds and onFinish once
         * millisInFuture has passed. For example, 60000 and 1000 give roughly one tick per second
         * for a minute.
         */
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public native void onTick(long millisUntilFinished);

        @Override
        public native void onFinish();
    }

    /**
     * 发送短信验证码
     */
    private native void sendSmsCode();

    /**
     * 按钮点击事件
     */
    OnClickEffectiveListener viewOnClickListener = new OnClickEffectiveListener() {
        static {
            fixHelper.fixfunc(new int[]{1228, 1});
        }

        // The listener is an anonymous class created as a field initializer, so each fragment
        // instance gets its own listener, and that listener keeps a reference to the fragment.
        @Override
        public native void onClickEffective(View v);
    };

    /**
     * 获取语音验证码
     */
    private native void getVoiceCode();

    /**
     * 检验用户身份
     */
    private native void checkUserPatient();



}
