/*
 * Lets the user change their login password by reading the old, new and confirmation fields,
 * checking them locally and sending the old and new values with
 * UserAccountRequest.changePasswordSimple. A progress indicator covers the request, and on success
 * a toast is shown and the screen closes. The activity also registers as a user status listener in
 * initEvents and unregisters in onDestroy, so a login event reported while it is open closes it.
 */
package com.wellebex.user.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.utils.SystemSetUtils;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.request.UserAccountRequest;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.user.R;

import java.util.List;

/**
 * 修改登录密码
 */
public class UserChangePswActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private CustomEditText securityPswTvOld;
    @InjectView
    private CustomEditText securityPswTvNew;
    @InjectView
    private CustomEditText securityPswTvConfirm;
    @InjectView
    private View securityPswBtnSubmit;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_user_change_psw;
    }

    @Override
    protected void initEvents() {
        statusBarColor = 0;
        setupToolbarBack(wellebexToolBar);

        // Paired with the removal in onDestroy, so the manager only holds this activity while it
        // is alive.
        WellebexUserManager.getInstance().addStatusListener(this);

        securityPswTvOld.requestFocus();
        securityPswBtnSubmit.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                if (view.getId() == R.id.securityPswBtnSubmit) {
                    submitChangePsw();
                    // The keyboard is hidden after every submit click, whether validation passed
                    // or not.
                    SystemSetUtils.hideKeyboard(UserChangePswActivity.this);
                }
            }
        });
    }

    /**
     * 提交修改密码
     */
    private void submitChangePsw() {

        // Trimmed values are both validated and sent, so leading and trailing spaces never reach
        // the request.
        final String oldPsw     = securityPswTvOld.getText().toString().trim();
        final String newPsw     = securityPswTvNew.getText().toString().trim();
        final String confirmPsw = securityPswTvConfirm.getText().toString().trim();

        // Nothing is sent when validation fails; validatePsw has already shown the matching
        // message.
        if (validatePsw(oldPsw, newPsw, confirmPsw)) {
            showProgress(this);

            UserAccountRequest.changePasswordSimple(this, oldPsw, newPsw,
                    new IHttpRequestListener<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean, List<Boolean> list, String message) {
                            // Progress is dismissed in both callbacks so the indicator never
                            // outlives the request.
                            dismissProgress();
                            ToastHelper.showToast(UserChangePswActivity.this, R.string.wellebex_user_change_psw_change_psw_suc_toast);
                            finish();
                        }

                        @Override
                        public void onFail(String errorCode, String errorMsg) {
                            // On failure only the progress goes away; the screen and typed values
                            // stay for another attempt.
                            dismissProgress();
                        }
                    });
        }
    }

    /**
     * 密码验证
     */
    private boolean validatePsw(String oldPsw, String newPsw, String confirmPsw){
        // Checks run in order and the first failure picks the message: old "a", new "b", confirm
        // "c" stops at the mismatch check, while old "a", new "a", confirm "a" passes it and stops
        // at the same-as-old check.
        boolean judgeResult = false;
        int errorCode = 0;
        if (StringUtils2.isEmpty(oldPsw)) {
            errorCode = R.string.wellebex_user_change_psw_no_old_psw_toast;
        } else if (StringUtils2.isEmpty(newPsw)) {
            errorCode = R.string.wellebex_user_change_psw_no_new_psw_toast;
        } else if (StringUtils2.isEmpty(confirmPsw)) {
            errorCode = R.string.wellebex_user_change_psw_no_confirm_psw_toast;
        } else if (!newPsw.equals(confirmPsw)) {
            errorCode = R.string.wellebex_user_change_psw_no_equal_confirm_toast;
        } else if (newPsw.equals(oldPsw)) {
            errorCode = R.string.wellebex_user_change_psw_old_equal_new_toast;
        } else {
            judgeResult = true;
        }
        ToastHelper.showToast(UserChangePswActivity.this, errorCode);
        return judgeResult;
    }

    @Override
    public void onLogin() {
        // A login event closes this screen.
        finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void onDestroy() {
        // 移除登录态通知
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
