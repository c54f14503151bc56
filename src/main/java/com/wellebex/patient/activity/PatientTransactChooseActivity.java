/*
 * Lets the user choose yes or no for a transfer and returns the choice to the caller in the
 * "patientInsurance" result extra, with no server call. The starting value comes from the Intent
 * and is marked with a checkmark on one of two TextViews. selectedChoice tracks the current
 * choice, and the toolbar save item will not finish until a choice exists. Login events close the
 * screen.
 */
package com.wellebex.patient.activity;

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
import com.wellebex.patient.R;
import com.wellebex.patient.enums.TransactChooseEnum;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

/**
 * 就诊人 过户 选择，选择后不提交到服务端；只是在客户端处理
 */
public class PatientTransactChooseActivity extends WellebexBaseActivity implements
        IUserStatusListener {
    @InjectView
    private Toolbar wellebexToolBar;
    @InjectView
    private TextView userTvMale;
    @InjectView
    private TextView userTvFemale;

    /**
     * Stays null until a tap, or until an incoming value matches one of the two choices; save is
     * refused while it is null.
     */
    private TransactChooseEnum selectedChoice = null;
    /**
     * Holds the incoming value at first, and the chosen enum's val() once save is pressed.
     */
    private String patientInsurance;

    DebouncedClickListener clickListener = new DebouncedClickListener() {
        @Override
        public void onDebouncedClick(View v) {
            // The view with the male id means yes and the one with the female id means no.
            if (v.getId() == R.id.userTvMale) {
                selectYes();
            } else if (v.getId() == R.id.userTvFemale) {
                selectNo();
            }
        }
    };
    Toolbar.OnMenuItemClickListener menuClickListener = new Toolbar.OnMenuItemClickListener() {
        @Override
        public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.toolbarSaveBtn) {
                if (selectedChoice == null) {
                    ToastHelper.showToast(PatientTransactChooseActivity.this,
                            R.string.wellebex_patient_info_transactchoose);
                    // With nothing chosen, a toast is shown and the page stays open.
                    return false;
                }

                patientInsurance = selectedChoice.val();
                // 确定后返回到上一页面
                Intent intent = new Intent();
                intent.putExtra("patientInsurance", patientInsurance);
                // RESULT_OK together with the value lets the starting screen read the choice from
                // the result Intent.
                setResult(RESULT_OK, intent);
                finish();
            }
            return false;
        }
    };

    private boolean loadIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            patientInsurance = intent.getStringExtra("patientInsurance");
        }
        return true;
    }

    private void initViews() {
        userTvMale.setOnClickListener(clickListener);
        userTvFemale.setOnClickListener(clickListener);
        // Yes is matched through the enum's val(), while no is matched against the literal "1".
        // Any other value, including null, leaves both choices unmarked.
        if (TransactChooseEnum.TRANSACTYES.val().equals(patientInsurance)) {
            selectYes();
        } else if ("1".equals(patientInsurance)) {
            selectNo();
        }
    }

    /**
     * 选择 否
     */
    private void selectNo() {
        selectedChoice = TransactChooseEnum.TRANSACTNO;
        // The checkmark goes at the right end of the chosen view, and the other view's drawable is
        // cleared so only one is marked.
        userTvFemale.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wellebex_common_choosed, 0);
        userTvMale.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    /**
     * 选择 是
     */
    private void selectYes() {
        selectedChoice = TransactChooseEnum.TRANSACTYES;
        userTvMale.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wellebex_common_choosed, 0);
        userTvFemale.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override
    protected void onCreateExtra(Bundle savedInstanceState) {
        // Restores the value that onSaveInstanceState stored under the same key.
        patientInsurance = savedInstanceState.getString("patientInsurance");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_patient_transactchoose;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        WellebexUserManager.getInstance().addStatusListener(this);
        wellebexToolBar.inflateMenu(R.menu.wellebex_menu_save);
        wellebexToolBar.setOnMenuItemClickListener(menuClickListener);
        if (loadIntentExtras()) {
            initViews();
        }
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onLogin() {
        finish();
    }

    @Override
    public void onLogout() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Only patientInsurance is saved, and a tap changes only selectedChoice. A choice made but
        // not yet saved is therefore not kept across recreation.
        outState.putString("patientInsurance", patientInsurance);
        super.onSaveInstanceState(outState);
    }

}
