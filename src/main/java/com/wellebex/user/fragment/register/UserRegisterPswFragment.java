/*
 * Runs the password step of registration with two injected password fields and a finish button.
 * The phone number, SMS code, password and invite code are kept as instance state. Every method
 * apart from the empty constructor is native, including input checking, the user info request,
 * auto login and moving on. The inner IUserInfoCallBack receives the user info result and keeps
 * the access and refresh tokens it was created with.
 */
package com.wellebex.user.fragment.register;

import android.view.View;

import com.ali.fixHelper;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.fragment.WellebexBaseFragment;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.response.user.UserInfoRes;
import com.wellebex.ui.edittext.CustomEditText;

import java.util.List;

public class UserRegisterPswFragment extends WellebexBaseFragment {

    // UI相关的组件
    @InjectView
    private CustomEditText userEtPsw;
    @InjectView
    private CustomEditText userEtConfirmPsw;
    @InjectView
    private View userBtnFin;


    static {
        fixHelper.fixfunc(new int[]{8639, 8640, 8641, 8642, 8643, 8644, 8645, 8646});
    }

    // 初始化数据
    private String phoneNum;
    private String smsCode;
    private String userPsw;
    private String inviteCode;

    /**
     * The constructor is public, takes no arguments and has an empty body. Android recreates
     * fragments through such a constructor, so start data cannot arrive as constructor parameters.
     */
    public UserRegisterPswFragment() {
    }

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
     * 请求用户信息
     *
     * @param accessToken  accessToken
     * @param refreshToken refreshToken
     */
    private native void getUserInfo(String accessToken, String refreshToken);

    /**
     * 获取用户信息回调
     */
    private class IUserInfoCallBack implements IHttpRequestListener<UserInfoRes> {

        /**
         * The tokens are captured at construction for use by the native result handlers. They are
         * not final, so they can be reassigned later.
         */
        private String accessToken;
        private String refreshToken;

        static {
            fixHelper.fixfunc(new int[]{3730, 3731, 3732});
        }

        /**
         * This is a non-static inner class, so besides the two tokens each instance also holds an
         * implicit reference to the enclosing fragment.
         */
        private IUserInfoCallBack(String accessToken, String refreshToken) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }

        @Override
        public native void onSuccess(UserInfoRes userInfoRes, List<UserInfoRes> mPage, String msg);

        @Override
        public native void onFail(String errorCode, String msg);
    }

    /**
     * 跳转到下一步
     */
    private native void gotoNextStep();

    /**
     * 是否输入正确
     *
     * @param userPsw     userPsw
     * @param userCfmPsw  userCfmPsw
     * @return boolean
     */
    private native boolean isInputCorrect(String userPsw, String userCfmPsw);


    /**
     * 自动登录
     *
     * @param accessToken accessToken
     */
    private native void autoLogin(String accessToken);

    /**
     * 检验密码
     */
    private native void checkPswInfo();

}
