/*
 * Login screen built on WellebexBaseActivity that holds injected views for the name and password
 * inputs, a notice view, login, register and forgot buttons and loginOnemacOneaccView. It also
 * listens for user status changes through onLogin and onLogout. Clicks go to the shared
 * viewOnClickListener field, and user-info replies go to IUserInfoCallBack instances that carry a
 * token pair. Nearly every method, lifecycle overrides included, is native.
 */
package com.wellebex.user.activity;

import androidx.appcompat.widget.Toolbar;
import android.view.View;

import com.ali.fixHelper;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.view.CustomNoticeView;
import com.wellebex.core.listener.OnClickEffectiveListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.response.user.UserInfoRes;
import com.wellebex.ui.edittext.CustomEditText;

import java.util.List;

/**
 * 登录页面
 */
public class UserLoginActivity extends WellebexBaseActivity implements IUserStatusListener {
    static {
        fixHelper.fixfunc(new int[]{6920, 6921, 6922, 6923, 6924, 6925, 6926, 6927, 6928, 6929, 6930, 6931});
    }

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private CustomEditText userTvName;

    @InjectView
    private CustomEditText userTvPsw;

    @InjectView
    private View userIvNotice;

    @InjectView
    private View userBtnLogin;

    @InjectView
    private View userBtnReg;

    @InjectView
    private View userBtnFor;

    @InjectView
    private CustomNoticeView loginOnemacOneaccView;

    /**
     * Null until assigned, so any code that reads it must handle the case with no forward action.
     */
    private String forwardAction = null;

    @Override
    protected native int getLayoutId();

    @Override
    protected native void initEvents();

    private native void initUserNameEdit();

    private native void initViewListener();

    /**
     * 输入点击响应
     */
    OnClickEffectiveListener viewOnClickListener = new OnClickEffectiveListener() {
        static {
            fixHelper.fixfunc(new int[]{7272, 1});
        }

        @Override
        public native void onClickEffective(View v);
    };

    private native void userLogin();

    /**
     * Its two string parameters match the access and refresh token pair that IUserInfoCallBack
     * stores.
     */
    private native void getUserInfo(String token, String refreshToken);

    /**
     * Non-static inner class, so each instance also holds its activity; the private constructor
     * means only UserLoginActivity can create one, fixing the token pair at creation.
     */
    private class IUserInfoCallBack implements IHttpRequestListener {
        static {
            fixHelper.fixfunc(new int[]{10118, 10119, 10120});
        }

        private String accessToken;

        private String refreshToken;

        private IUserInfoCallBack(String accessToken, String refreshToken) {
            this.accessToken = accessToken;
            this.refreshToken = refreshToken;
        }

        @Override
        public native void onSuccess(Object object, List list, String tag);

        public native void onSuccess(UserInfoRes res, List<UserInfoRes> datas, String tag);

        @Override
        public native void onFail(String code, String msg);
    }

    /**
     * Takes the raw name and password strings and returns a boolean verdict on them.
     */
    private native boolean isInputCorrect(String name, String psw);

    private native void doLoginSuccessEvent();

    @Override
    public native void finish();

    @Override
    protected native void onDestroy();

    /**
     * IUserStatusListener callbacks; both, like finish and onDestroy above, are native.
     */
    @Override
    public native void onLogin();

    @Override
    public native void onLogout();
}
