/*
 * Activity built on HsBaseActivity whose layout @InjectLayer places into the layout_main
 * container. @InjectAll fills the Views holder, and both of its annotated buttons hand their
 * clicks to click, while TimeCount is a CountDownTimer nested inside. Every behavioural method is
 * native and has no Java body. The static block calls fixHelper.fixfunc once, when the class is
 * initialized, and the language runs that before any instance exists. The patient, card and
 * identifier fields are plain instance state that those native methods share.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.report;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ali.fixHelper;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.medclientengine.object.PatientDataNew;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import org.json.JSONObject;

/**
 * 发送验证码认证身份证
 *
 */
@InjectLayer(value = R.layout.activity_report_patient_card_authenticate, parent = R.id.layout_main)

public class ParientSendCrtActivity extends HsBaseActivity {

    @InjectAll
    Views vs;

    private String phoneNoStr;
    private String hosPatCardNo;
    private int hosPatCardType;
    private String defaultCardFlag;
    private String patId;
    private PatientDataNew patient;
    /**
     * A CountDownTimer only stops early through cancel, so the running instance has to stay
     * reachable from this field.
     */
    private TimeCount timeCount;

    // 注册由 fixHelper 提供实现的 native 方法
    static {
        fixHelper.fixfunc(new int[]{1665, 1666, 1667, 1668, 1669, 1670, 1671, 1672});
    }

    @Override
    public native void renderContentView(Bundle savedInstanceState, JSONObject userInfo);

    @Override
    protected native void clickLeftButton(View view);

    @Override
    protected native void clickRightButton(View view);

    private native void click(View view);

    private native void getCode();


    private native void isCerCard();

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);

    //发送验证码
    private class TimeCount extends CountDownTimer {

        static {
            // A nested class is initialized apart from its enclosing class, so this call runs only
            // when TimeCount is first used.
            fixHelper.fixfunc(new int[]{10844, 10845, 10846});
        }

        /**
         * Both values pass to CountDownTimer unchanged, in milliseconds; for example 60000 and
         * 1000 give roughly sixty onTick calls followed by one onFinish.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        public native void onFinish();//计时完毕时触发

        public native void onTick(long millisUntilFinished);//计时过程显示
    }

    //自定义组件
    class Views {
        //获取验证码
        @InjectBinder(listeners = OnClick.class, method = "click")
        private Button get_code;
        //验证码输入框
        private ClearEditText code_num;
        //跳转认证
        @InjectBinder(listeners = OnClick.class, method = "click")
        private Button goto_authenticate;
        //显示
        private TextView parient_send_crt;
        private TextView phoneno;

        static {
            // Runs when Views is first initialized, which is separate from the activity's own
            // static block.
            fixHelper.fixfunc(new int[]{12700, 1});
        }

    }
}
