/*
 * Asks the logged-in user to re-enter the login password and returns RESULT_OK to the caller once
 * the server accepts it. Submitting trims the input, rejects an empty value with a toast and sends
 * anything else through UserSecurityRequest.resetPassword. The activity registers itself as a
 * user-status listener in initEvents, closes on a login event, and removes itself in onDestroy.
 */
package com.wellebex.user.activity;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.request.UserSecurityRequest;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;

import java.util.List;

/**
 * 账户核验页面
 */
public class UserAuthActivity extends WellebexBaseActivity implements IUserStatusListener {
    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private CustomEditText userAuthTvPsw;

    @InjectView
    private View userAuthBtnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_user_auth;
    }

    @Override
    protected void initEvents() {
        this.statusBarColor = 0;
        //注册用户状态监听
        WellebexUserManager.getInstance().addStatusListener(this);
        //设置toolbar样式
        setupToolbarBack(wellebexToolBar);

        //默认弹出密码输入框
        userAuthTvPsw.requestFocus();

        //提交登录密码
        userAuthBtnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Trimmed, so an entry of only spaces gets the empty-input toast and no request.
                String pswValue = userAuthTvPsw.getText().toString().trim();

                //空判断
                if (StringUtils2.isEmpty(pswValue)) {
                    ToastHelper.showToast(UserAuthActivity.this, R.string.wellebex_user_auth_no_input_toast);
                } else {
                    //校验登录密码
                    verifyPassword(pswValue);
                }
            }
        });
    }

    /**
     * 功能描述：校验登录密码接口调用
     *
     * @param psw 密码
     */
    private void verifyPassword(String psw) {
        //显示进度条
        showProgress(this);
        // resetPassword is the verification call here. Success sets RESULT_OK and finishes;
        // failure only hides the progress and keeps the page open with no result set.
        UserSecurityRequest.resetPassword(this, psw, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean response, List<Boolean> responseList, String originResponse) {
                dismissProgress();
                //校验成功
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void onFail(String code, String msg) {
                dismissProgress();
            }
        });
    }

    @Override
    public void onLogin() {
        // Closing on a login event sets no result, so the caller receives RESULT_CANCELED.
        finish();
    }

    /**
     * A logout event needs no action on this page.
     */
    @Override
    public void onLogout() {

    }

    /**
     * 功能描述：销毁时移除状态监听，防止内存泄漏
     */
    @Override
    protected void onDestroy() {
        // Pairs with addStatusListener in initEvents so the manager stops holding this activity
        // after it is destroyed.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
