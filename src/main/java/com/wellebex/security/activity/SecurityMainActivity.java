/*
 * Shows the security center screen with three entries. The password and gesture entries open their
 * screens by action. The account entry first asks the server whether the account may be changed,
 * and that answer comes back as an error code in the failure callback, which decides the dialog
 * shown. The activity registers as a user status listener in initEvents, removes itself in
 * onDestroy, and closes itself when a login event arrives.
 */
package com.wellebex.security.activity;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.SecurityActionConstants;
import com.wellebex.bridge.constants.UserActionConstants;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.security.R;
import com.wellebex.systemset.netbiz.request.SystemSetRequest;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.util.List;

/**
 * 安全中心主界面
 */
public class SecurityMainActivity extends WellebexBaseActivity
        implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;

    @InjectView
    private View securityMainTvPsw;  // 修改密码

    @InjectView
    private View securityMainTvGesture;  // 修改手势

    @InjectView
    private View securityModifyaccount; // 修改账号

    /**
     * One debounced listener serves all three rows and dispatches on the clicked view's id. A new
     * row needs both a setOnClickListener call in initEvents and a branch here, because ids
     * without a branch are ignored.
     */
    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            if (v.getId() == R.id.securityMainTvPsw) {
                // 修改密码
                startActivityByAction(UserActionConstants.ACTION_USER_CHANGEPSW.val());
            } else if (v.getId() == R.id.securityMainTvGesture) {
                // 修改手势
                startActivityByAction(SecurityActionConstants.ACTION_SECURITY_GESTURE_MAIN.val());
            } else if (v.getId() == R.id.securityModifyaccount) {
                // 修改账号
                checkAccountAndModify();
            }
        }
    };
    /**
     * 1、查询当前账号能否修改，结果通过特殊错误码返回
     * 2、不能修改时弹框提示
     * 3、可以修改时弹框确认，点击修改跳到换绑手机页面
     */
    private void checkAccountAndModify() {
        // The progress indicator shown here is dismissed at the start of both callbacks, so every
        // way out of the request ends it.
        showProgress(SecurityMainActivity.this);
        SystemSetRequest.disableMsgIntercept(SecurityMainActivity.this, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result, List<Boolean> nodeList, String msg) {
                // A successful result opens no dialog and no screen; only the error code branches
                // in onFail act on the answer.
                dismissProgress();
            }

            // 在各自的错误码里面处理
            @Override
            public void onFail(String errorNo, String msg) {
                dismissProgress();
                // Only two exact error codes are handled. The first shows the server message with
                // a single confirm button that does nothing more, and the second offers cancel and
                // modify. Any other code, or an empty one, only dismisses the progress indicator,
                // and this method shows nothing else.
                if (!StringUtils2.isEmpty(errorNo) && "600120001010001".equals(errorNo)) {
                    // 不能修改，仅提示
                    new MaterialDialog.Builder(SecurityMainActivity.this)
                            .theme(Theme.LIGHT)
                            .content(msg)
                            .contentColor(getResources().getColor(R.color.wellebex_app_color_54_black))
                            // 不能修改，直接就确认就行
                            .positiveText(getString(R.string.wellebex_security_main_account_sure))
                            .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                            .callback(new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                }
                            }).show();
                } else if (!StringUtils2.isEmpty(errorNo) && "600120001010002".equals(errorNo)) {
                    // 可以修改，弹窗可以点击
                    new MaterialDialog.Builder(SecurityMainActivity.this)
                            .theme(Theme.LIGHT)
                            .content(msg)
                            .contentColor(getResources().getColor(R.color.wellebex_app_color_54_black))
                            .negativeText(getString(R.string.wellebex_security_main_account_cancel))
                            .positiveText(getString(R.string.wellebex_security_main_account_modify))
                            .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                            .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                            .callback(new MaterialDialog.ButtonCallback() {
                                // Only the modify button leads on, opening the account phone
                                // change screen by action; cancel leaves the user on this screen.
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    // 确认修改
                                    startActivityByAction(UserActionConstants.ACTION_USER_MODIFYACCOUNT_PHONE.val());
                                }

                                @Override
                                public void onNegative(MaterialDialog dialog) {
                                }
                            }).show();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_security_main;
    }

    /*
     * 初始化事件
     */
    @Override
    protected void initEvents() {
        // 设置Toolbar
        setupToolbarBack(wellebexToolBar);
        // This pairs with removeStatusListener in onDestroy, so the activity receives status
        // callbacks only while it exists.
        WellebexUserManager.getInstance().addStatusListener(this);

        securityMainTvPsw.setOnClickListener(clickListener);
        securityMainTvGesture.setOnClickListener(clickListener);
        securityModifyaccount.setOnClickListener(clickListener);
    }


    @Override
    public void onLogout() {
    }

    @Override
    public void onLogin() {
        // Any login event while this screen is open closes it, whereas logout leaves it open.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy, so status callbacks stop before the base
        // class tears the activity down.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
