/*
 * Lets the user pick male or female and save the choice to the server. The current value and the
 * screen title arrive as intent extras, or from saved state, and the current value preselects a
 * row. Tapping a row sets selectedSex and moves the check mark. The toolbar save item sends the
 * choice with updateUserInfo and, on success, returns it under "userModifyData" with RESULT_OK.
 * The activity listens for user status changes between initEvents and onDestroy and closes itself
 * on onLogin.
 */
package com.wellebex.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.ToastHelper;
import com.wellebex.core.listener.DebouncedClickListener;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.UserRequest;
import com.wellebex.udb.enums.UserInfoSexEnum;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.user.R;

import java.util.List;

/**
 * 修改性别
 */
public class UserSexActivity extends WellebexBaseActivity implements IUserStatusListener {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private TextView userTvMale;
    @InjectView
    private TextView userTvFemale;

    // 性别
    private int sex;
    /**
     * Used as the toolbar title in setupViews and kept across state saves along with sex.
     */
    private String title;
    /**
     * Null until a row is chosen; preselection in setupViews also sets it, so an existing value
     * can be saved without tapping a row.
     */
    private UserInfoSexEnum selectedSex = null;

    // 初始化
    private boolean loadIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to -1 when the extra is absent; that matches neither 1 nor 0, so no row is
            // preselected.
            sex = intent.getIntExtra("userModifyData", -1);
            title = intent.getStringExtra("userModifyTitle");
        }
        // Always returns true, so setupViews always runs.
        return true;
    }

    // 顶部导航条监听
    Toolbar.OnMenuItemClickListener menuClickListener = new Toolbar.OnMenuItemClickListener() {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            // 点击保存
            if (item.getItemId() == R.id.toolbarSaveBtn) {
                // Saving with nothing chosen only shows a toast; no request is sent.
                if (selectedSex == null) {
                    ToastHelper.showToast(getApplicationContext(), R.string.wellebex_user_info_modify_no_sex_toast);
                    return false;
                }

                // sex now holds selectedSex.val(), the number placed in the result intent on
                // success.
                sex = selectedSex.val();// 更新参数，用于setresult回调
                showProgress(UserSexActivity.this);
                UserRequest.updateUserInfo(UserSexActivity.this, selectedSex, null, null, null, new IHttpRequestListener<Boolean>() {

                    @Override
                    public void onSuccess(Boolean content, List<Boolean> jsonArray, String handler) {
                        dismissProgress();
                        Intent intent = new Intent();
                        intent.putExtra("userModifyData", sex);
                        setResult(Activity.RESULT_OK, intent);
                        UserSexActivity.this.finish();
                    }

                    @Override
                    public void onFail(String errorNo, String errorInfo) {
                        // On failure the screen stays open with the selection intact, so the user
                        // can save again.
                        dismissProgress();
                    }
                });
            }
            // Returns false for every item, including after a save is started.
            return false;
        }
    };

    @Override
    protected void onCreateExtra(Bundle savedInstanceState) {
        // Reads the same keys that onSaveInstanceState writes.
        sex = savedInstanceState.getInt("userModifyData", -1);
        title = savedInstanceState.getString("userModifyTitle");
    }

    // 性别选项点击
    DebouncedClickListener sexClickListener = new DebouncedClickListener() {

        @Override
        public void onDebouncedClick(final View v) {
            if (v.getId() == R.id.userTvMale) {
                selectMale();
            } else if (v.getId() == R.id.userTvFemale) {
                selectFemale();
            }
        }
    };

    private void selectFemale() {
        selectedSex = UserInfoSexEnum.FEMALE;
        // The check-mark drawable goes on the right edge of the chosen row and is cleared from the
        // other row, so at most one row is marked.
        userTvFemale.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wellebex_common_choosed, 0);
        userTvMale.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    private void selectMale() {
        selectedSex = UserInfoSexEnum.MALE;
        userTvMale.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wellebex_common_choosed, 0);
        userTvFemale.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    // 选择
    private void setupViews() {
        setTitleText(title);
        userTvMale.setOnClickListener(sexClickListener);
        userTvFemale.setOnClickListener(sexClickListener);
        // Example: 1 marks male, 0 marks female, and any other value such as -1 leaves both rows
        // unmarked.
        if (sex == 1) {
            selectMale();
        } else if (sex == 0) {
            selectFemale();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_user_sex;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        // The save item comes from this menu, and its clicks go to menuClickListener.
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_save);
        wellebexToolBar.setOnMenuItemClickListener(menuClickListener);
        if (loadIntentData()) {
            setupViews();
        }
    }

    /**
     * Closes the screen on any login callback.
     */
    @Override
    public void onLogin() {
        // 关闭界面
        finish();
    }

    @Override
    public void onLogout() {
        // do nothing
    }

    @Override
    protected void onDestroy() {
        // Pairs with addStatusListener in initEvents, so no callbacks reach this activity after it
        // is destroyed.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // sex is saved under the same key used for the intent extra and the result, so
        // onCreateExtra restores it under that key.
        outState.putInt("userModifyData", sex);
        outState.putString("userModifyTitle", title);
        super.onSaveInstanceState(outState);
    }
}
