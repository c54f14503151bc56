/*
 * Lets the user edit one text field of their profile, chosen by the int extra userModifyType (1, 2
 * or 3), and save it with a user-info update request. initEvents reads the title, type, label,
 * hint and current value from the intent and fills the input, whose length limit depends on the
 * type. When the toolbar save item is clicked, blank input is rejected with a dialog; otherwise
 * the trimmed text goes into the one request argument that matches the type. On success the type
 * and saved value are returned to the caller as an OK result and the screen closes. Data, title
 * and type are also written to and read back from the saved-instance bundle, and a login event
 * closes the screen.
 */
package com.wellebex.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.net.listener.IHttpRequestListener;
import com.wellebex.systemset.netbiz.request.UserRequest;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;
import com.wellebex.ui.edittext.CustomEditText;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;
import com.wellebex.user.R;

import java.util.List;

/**
 * 昵称,地址,等信息修改
 **/

public class UserModifyActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private TextView userTvLabel;
    @InjectView
    private CustomEditText userTvInput;

    /**
     * Starts as the current value from the intent; on save it is replaced by the trimmed input,
     * and that value is returned in the result.
     */
    private String modifyData;
    private String modifyTitle;
    /**
     * 0 means the extra was missing, which disables saving; 1, 2 and 3 pick both the request
     * argument and the input length limit.
     */
    private int modifyType;
    private String modifyHint;
    private String modifyLabel;

    /**
     * Every path returns false, including a successful save.
     */
    Toolbar.OnMenuItemClickListener menuItemClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.toolbarSaveBtn) {
                // Type 0 means readIntentExtras failed and the views were never filled, so the
                // click does nothing.
                if (modifyType == 0)
                    return false;

                // Blank input never reaches the server: it shows a dialog whose message depends on
                // the type.
                if (StringUtils2.isBlank(userTvInput.getText().toString())) {
                    int promptResId = 0;
                    switch (modifyType) {
                        case 1:
                            promptResId = R.string.wellebex_user_info_modify_nickname_toast;
                            break;
                        case 2:
                            promptResId = R.string.wellebex_user_info_modify_workunit_toast;
                            break;
                        case 3:
                            promptResId = R.string.wellebex_user_info_modify_address_toast;
                            break;
                    }
                    // A type outside 1 to 3 finds no message, so nothing is shown, but the request
                    // is still skipped.
                    if (promptResId != 0)
                        new MaterialDialog.Builder(UserModifyActivity.this).theme(Theme.LIGHT).content(promptResId).positiveText(android.R.string.yes).positiveColor(
                                getResources().getColor(R.color.wellebex_app_color_dialog_positive)).show();
                    return false;
                }

                // Only the variable that matches the type gets the text, and the other two are
                // passed as null.
                String userName = null, workUnit = null, address = null;
                // The stored value is the trimmed one, so the caller gets exactly what was sent.
                // For example, input " Bob " is sent and returned as "Bob".
                modifyData = userTvInput.getText().toString().trim();
                switch (modifyType) {
                    case 1:
                        userName = modifyData;
                        break;
                    case 2:
                        workUnit = modifyData;
                        break;
                    case 3:
                        address = modifyData;
                        break;
                    default:
                        break;
                }
                showProgress(UserModifyActivity.this);
                // The argument order is userName, address, workUnit, which is not the order of the
                // local declarations above. Both callbacks dismiss the progress shown just before
                // this call.
                UserRequest.updateUserInfo(UserModifyActivity.this, null, userName, address, workUnit, new IHttpRequestListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result, List<Boolean> results, String responseStr) {
                        dismissProgress();
                        Intent intentResult = new Intent();
                        // These keys match the incoming extras, so the caller can read the result
                        // the same way it built the request.
                        intentResult.putExtra("userModifyType", modifyType);
                        intentResult.putExtra("userModifyData", modifyData);
                        setResult(Activity.RESULT_OK, intentResult);
                        finish();
                    }

                    @Override
                    public void onFail(String code, String message) {
                        // On failure the progress is dismissed and the screen stays open for
                        // another try, with no message shown here.
                        dismissProgress();
                    }
                });
            }
            return false;
        }
    };

    /**
     * Returns false, and the views stay unfilled, when the title is blank or the type is 0. Label,
     * hint and data may be null.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            modifyData = intent.getStringExtra("userModifyData");
            modifyTitle = intent.getStringExtra("userModifyTitle");
            modifyType = intent.getIntExtra("userModifyType", 0);
            modifyLabel = intent.getStringExtra("userModifyLabel");
            modifyHint = intent.getStringExtra("userModifyHint");
            if (StringUtils2.isBlank(modifyTitle) || modifyType == 0) {
                return false;
            }
            return true;
        }
        return false;
    }

    private void initViews() {
        setTitleText(modifyTitle);
        userTvLabel.setText(modifyLabel);
        userTvInput.setHint(modifyHint);
        userTvInput.setText(modifyData);
        userTvInput.requestFocus();
        // The default of 80 applies to type 2 and any other type, type 1 is limited to 24 and type
        // 3 to 60. setFilters replaces any filters already on the field.
        int maxLength = 80;
        switch (modifyType) {
            case 1:
                maxLength = 24;
                break;
            case 2:
                break;
            case 3:
                maxLength = 60;
                break;
        }
        userTvInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    @Override
    protected void onCreateExtra(Bundle savedInstanceState) {
        // Reads back the three values that onSaveInstanceState writes, under the same keys. Label
        // and hint are not part of the bundle.
        modifyData = savedInstanceState.getString("userModifyData");
        modifyTitle = savedInstanceState.getString("userModifyTitle");
        modifyType = savedInstanceState.getInt("userModifyType", 0);
        super.onCreateExtra(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_user_modify;
    }

    @Override
    protected void initEvents() {
        statusBarColor = 0;
        setupToolbarBack(wellebexToolBar);
        // This registration is removed again in onDestroy.
        WellebexUserManager.getInstance().addStatusListener(this);
        // The menu must supply toolbarSaveBtn, the only item the click listener acts on.
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_save);
        wellebexToolBar.setOnMenuItemClickListener(menuItemClickListener);
        if (readIntentExtras()) {
            initViews();
        }
    }

    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {
    }

    @Override
    protected void onDestroy() {
        // Unregisters the listener added in initEvents, so the manager no longer holds this
        // activity after it is destroyed.
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString("userModifyData", modifyData);
        outState.putString("userModifyTitle", modifyTitle);
        outState.putInt("userModifyType", modifyType);
        super.onSaveInstanceState(outState);
    }
}
