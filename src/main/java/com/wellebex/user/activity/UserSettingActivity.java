/*
 * Hosts the settings screen. A fragment whose class name is read from a string resource fills the
 * container, and a bottom bar holding the logout button is visible only while a user is logged in.
 * Logout goes through a confirmation dialog, then a server logout request, then
 * WellebexUserManager.logout. The activity listens for user status changes between initEvents and
 * onDestroy and uses logoutPending so that the next onLogin callback after a successful logout
 * closes the screen. Permission results are forwarded to two handlers that other code sets through
 * setPermissionHandler and onPermissionResult.
 */
package com.wellebex.user.activity;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.utils.PermissionUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.udb.request.UserRequest;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.wellebex.user.R;

import java.util.List;

import app.callback2.PermissionResultCallback;

/**
 * 设置主界面
 */
public class UserSettingActivity extends WellebexBaseActivity implements IUserStatusListener, ActivityCompat.OnRequestPermissionsResultCallback, PermissionResultCallback {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private View userSettingRlBottom;
    @InjectView
    private View userSettingBtnLogout;

    /**
     * Set through setPermissionHandler; it may still be null when a permission result arrives.
     */
    private PermissionUtils.PermissionResultListener permissionHandler;
    /**
     * Set through onPermissionResult and forwarded alongside permissionHandler.
     */
    private PermissionUtils.PermissionResultListener permissionResultHandler;

    // 登出挂起状态
    private boolean logoutPending = false;

    // 添加Fragment
    private void addFragment(int containerId, int fragmentClsId) {
        // Any failure, such as an unknown class name, a class that is not a Fragment, or one
        // without a public no-argument constructor, is caught and logged, and the container stays
        // as it was.
        try {
            String fragmentClassName = getResources().getString(fragmentClsId);
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A fragment of this class already in the container is reused; otherwise a new
            // instance is built.
            Class fragmentClass = Class.forName(fragmentClassName);
            Fragment targetFragment = fragmentManager.findFragmentById(containerId);
            // isInstance is false for null, so an empty container also gets a new instance.
            if (!fragmentClass.isInstance(targetFragment)) {
                targetFragment = (Fragment) fragmentClass.newInstance();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            if (targetFragment.isAdded()) {
                transaction.show(targetFragment);
            } else {
                transaction.add(containerId, targetFragment);
            }
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logError(e);
        }
    }

    // 设置
    private void initContent() {
        addFragment(R.id.userSettingContainer, R.string.wellebex_user_setting_fragment);
        userSettingBtnLogout.setOnClickListener(logoutClickListener);
        // Sets the bar for the login state at startup; the onLogin and onLogout callbacks keep it
        // current afterwards.
        updateBottomVisibility();
    }

    // 登出按钮点击
    DebouncedClickListener logoutClickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(final View v) {
            // The listener is attached only to the logout button, so this check just confirms the
            // source view.
            if (v.getId() == R.id.userSettingBtnLogout) {
                // 登出
                new MaterialDialog.Builder(UserSettingActivity.this)
                        .theme(Theme.LIGHT)
                        .content(R.string.wellebex_user_setting_logout_toast)
                        .positiveText(android.R.string.yes)
                        .negativeText(android.R.string.cancel)
                        .positiveColor(getResources().getColor(R.color.wellebex_app_color_dialog_positive))
                        .negativeColor(getResources().getColor(R.color.wellebex_app_color_dialog_negative))
                        .callback(new MaterialDialog.ButtonCallback() {

                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                // Runs only when the user confirms; cancelling just closes the
                                // dialog.
                                performLogout();
                            }
                        }).show();
            }
        }
    };

    private void updateBottomVisibility() {
        if (WellebexUserManager.isLoggedIn()) {
            userSettingRlBottom.setVisibility(View.VISIBLE);
        } else {
            userSettingRlBottom.setVisibility(View.GONE);
        }
    }

    // 登出
    private void performLogout() {
        // Both request callbacks dismiss this progress dialog.
        showProgress(this);
        UserRequest.logout(this, new IHttpRequestListener<Boolean>() {
            @Override
            public void onSuccess(Boolean result, List<Boolean> plist, String handler) {
                dismissProgress();
                // The flag is set before WellebexUserManager.logout(), so any status callback fired
                // from it already sees it set.
                logoutPending = true;
                WellebexUserManager.logout();
                // The preference key is "needIMServer_" followed by the user id, read from the
                // manager after its logout call.
                PreferenceUtils.putString(String.format("needIMServer_%s", WellebexUserManager.getInstance().getUserId()), "N");
            }

            @Override
            public void onFail(String errorNo, String errorInfo) {
                // A failure only dismisses the progress dialog; the user stays logged in and the
                // screen stays open.
                dismissProgress();
            }


        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_user_setting;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        initContent();
    }

    @Override
    public void onLogin() {
        // After a successful logout, the next onLogin callback closes the screen and clears the
        // flag; otherwise onLogin only refreshes the bottom bar.
        if (logoutPending) {
            finish();
            logoutPending = false;
        }
        updateBottomVisibility();
    }

    @Override
    public void onPermissionResult(PermissionUtils.PermissionResultListener permissionHandler) {
        this.permissionResultHandler = permissionHandler;
    }

    public void setPermissionHandler(PermissionUtils.PermissionResultListener permissionHandler) {
        this.permissionHandler = permissionHandler;
    }

    @Override
    public void onLogout() {
        updateBottomVisibility();
    }

    @Override
    protected void onDestroy() {
        // Pairs with addStatusListener in initEvents, so no callbacks reach this activity after it
        // is destroyed.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Every result goes to both handlers in turn; PermissionUtils decides what each does,
        // including when a handler is null.
        PermissionUtils.onRequestPermissionsResult(UserSettingActivity.this, requestCode, permissions, grantResults, permissionHandler);
        PermissionUtils.onRequestPermissionsResult(UserSettingActivity.this, requestCode, permissions, grantResults, permissionResultHandler);
    }
}
