/*
 * Runs the phone-number step of account retrieval with an injected phone input field and a next
 * button. Every method apart from the empty constructor is native, covering layout, view setup,
 * phone field setup, the next-step action, number checking, sending the number and opening the
 * code screen. The fragment keeps no data fields, so all state it needs lives in its views or in
 * the objects it hands off to.
 */
package com.wellebex.user.fragment.retrieve;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.ui.edittext.CustomEditText;

public class UserRetrievePhoneFragment extends WellebexBaseFragment {

    // UI相关的组件
    @InjectView
    private CustomEditText userEtPhone;
    @InjectView
    private View userBtnNext;


    static {
        fixHelper.fixfunc(new int[]{3133, 3134, 3135, 3136, 3137, 3138, 3139});
    }

    /**
     * The public no-argument constructor is empty because Android recreates fragments through this
     * form.
     */
    public UserRetrievePhoneFragment() {

    }

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initViews();

    /**
     * 初始化手机号码输入框
     */
    private native void initPhoneEdit();

    /**
     * 执行下一步操作
     */
    private native void doNextStepEvent();

    /**
     * 发送手机号
     *
     * @param phoneNum 手机号
     */
    private native void transmitPhoneNum(String phoneNum);

    /**
     * 判断号码是否正确
     *
     * @param phoneNum phoneNum
     * @return boolean
     */
    private native boolean isPhoneNumCorrect(String phoneNum);

    /**
     * 打开验证码界面
     *
     * @param phoneNum phoneNum
     */
    private native void openCheckCode(String phoneNum);

}
