/*
 * Activity whose layout InjectLayer places inside R.id.layout_main, with its widgets gathered into
 * vs by InjectAll. The two buttons in Views are routed to click through InjectBinder. Patient and
 * card details live in private fields, and a TimeCount counts down in fixed steps toward onFinish.
 * The static access$ methods expose mThis, patientDataNew, timeCount and isCerCard to other
 * classes in the package. The activity, TimeCount and Views each run their own fixHelper.fixfunc
 * block when they are first initialized.
 */
package com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.activity.patient;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ali.fixHelper;
import com.android.pc.base.BaseActivity;
import com.android.pc.ioc.inject.InjectAll;
import com.android.pc.ioc.inject.InjectBinder;
import com.android.pc.ioc.inject.InjectLayer;
import com.android.pc.ioc.view.listener.OnClick;
import com.wellebex.medclientengine.object.PatientDataNew;
import com.wellebex.medclientuikit.ui.widget.ClearEditText;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.R;
import com.wellebex.qy.hospitalcloud.bj.xhhosp.hsyy.base.HsBaseActivity;

import org.json.JSONObject;

/*
 *  无诊疗卡  发验证短信  提交验证码
 */
@InjectLayer(value = R.layout.activity_manager_patient_nocard_sendcode, parent = R.id.layout_main)
public class ManagerPatientSendCrtAddActivity extends HsBaseActivity {
    /**
     * Filled by the injection framework rather than by any constructor here, so it stays null
     * until injection has run.
     */
    @InjectAll
    Views vs;
    /**
     * Exposed through access$1. TimeCount is a non-static inner class, so every instance keeps a
     * reference to this activity.
     */
    private TimeCount timeCount;

    private String hosPatCardNo;

    private String patId;

    private int hosPatCardType;
    private String defaultCardFlag;
    private String phoneNoStr;
    private PatientDataNew patientDataNew;

    // The method bodies are registered as native implementations by the hot-fix helper.
    static {
        fixHelper.fixfunc(new int[]{7141, 7142, 7143, 7144, 7145, 7146, 7147, 7148, 7149, 7150});
    }

    // Accessors looked up by name from the native method bodies.
    static BaseActivity access$0(ManagerPatientSendCrtAddActivity activity) {
        // Returns the mThis field inherited from the base activity classes, typed as BaseActivity.
        return activity.mThis;
    }

    static PatientDataNew access$2(ManagerPatientSendCrtAddActivity activity) {
        return activity.patientDataNew;
    }

    static TimeCount access$1(ManagerPatientSendCrtAddActivity activity) {
        return activity.timeCount;
    }

    /**
     * Lets code outside the class trigger the private isCerCard.
     */
    static void access$3(ManagerPatientSendCrtAddActivity activity) {
        activity.isCerCard();
    }

    @Override
    public native boolean onKeyDown(int keyCode, KeyEvent event);


    @Override
    public native void renderContentView(Bundle savedInstanceState, JSONObject bundle);

    @Override
    protected native void clickLeftButton(View view);

    @Override
    protected native void clickRightButton(View view);

    public native void initData();

    /**
     * 点击事件
     * get_code,发验证码
     * goto_authenticate 认证
     *
     * @param view
     */
    private native void click(View view);


    /**
     * 验证码倒计时
     *
     */
    private class TimeCount extends CountDownTimer {
        static {
            // This block runs on the first use of TimeCount, separately from the activity's own
            // static block.
            fixHelper.fixfunc(new int[]{22485, 22486, 22487});
        }

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔   
        }

        @Override
        public native void onFinish();


        @Override
        public native void onTick(long millisUntilFinished);
    }


    class Views {
        /**
         * Both buttons name click as their handler, so click has to tell them apart by the View it
         * receives.
         */
        @InjectBinder(listeners = OnClick.class, method = "click")
        private Button get_code;

        @InjectBinder(listeners = OnClick.class, method = "click")
        private Button goto_authenticate;
        /**
         * No listener is bound to this field or to code_num; only get_code and goto_authenticate
         * are routed to click.
         */
        private TextView phoneno;
        private ClearEditText code_num;

        static {
            fixHelper.fixfunc(new int[]{3453, 1});
        }
    }

    /**
     * 验证码请求
     */
    private native void getCode();


    private native void getSucess();

    /**
     * 是否认证
     */
    private native void isCerCard();
}
