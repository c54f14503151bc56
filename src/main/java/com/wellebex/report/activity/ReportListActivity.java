/*
 * Shows one kind of report list for a patient card. It reads the report type and card ID from the
 * launching intent, sets the toolbar title from the type, and hosts a fragment whose class name
 * comes from a string resource, handing both values to it as arguments. It registers as a user
 * status listener so a login closes the screen, and unregisters in onDestroy.
 */
package com.wellebex.report.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.app.AppManager;
import com.wellebex.report.R;
import com.wellebex.report.enums.ReportEnums;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

/**
 * @funciton: 报告列表
 */
public class ReportListActivity extends WellebexBaseActivity implements IUserStatusListener {
    @InjectView
    private FrameLayout reportTabIndicator;
    @InjectView
    private Toolbar wellebexToolBar;

    private String patientAccId;// 就诊卡ID
    /**
     * Report type code from the intent; -1 means the extra was missing, and then neither the title
     * nor the fragment is set.
     */
    private int reportType;
    private FragmentManager fragmentManager;

    /**
     * Returns true only when the intent carries a reportType other than -1; patientAccId is stored
     * unchecked and may be null.
     */
    private boolean readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            reportType = intent.getIntExtra("reportType", -1);
            patientAccId = intent.getStringExtra("patientAccId");
            if (reportType != -1) {
                return true;
            }
        }
        return false;
    }

    private void loadFragment(int containerId, int idStrId) {
        try {
            // The fragment class is named by a string resource, so it is loaded by reflection and
            // needs a public no-argument constructor; a bad name ends in the catch below and is
            // only logged.
            String clsName = getResources().getString(idStrId);
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Class fragmentClass = Class.forName(clsName);
            Fragment fragment = fragmentManager.findFragmentById(containerId);
            // A fragment of the same class already in the container is reused; anything else,
            // including no fragment at all, gets a fresh instance.
            if (!fragmentClass.isInstance(fragment)) {
                fragment = (Fragment) fragmentClass.newInstance();
            }
            Bundle bundle = new Bundle();
            bundle.putString("patientAccId", patientAccId);
            bundle.putInt("reportType", reportType);
            fragment.setArguments(bundle);
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(containerId, fragment);
            }
            // commitAllowingStateLoss lets the commit run even after state has been saved,
            // accepting that the change may be lost on restore.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }

    private void setToolbarTitle() {
        // ReportOrder and Check share the check-list title, and any other code leaves the title
        // unchanged.
        if (reportType == ReportEnums.ReportType.Validate.getCode()) {
            setTitleText(getString(R.string.wellebex_report_validate_list));
        } else if (reportType == ReportEnums.ReportType.ReportOrder.getCode()) {
            setTitleText(getString(R.string.wellebex_report_check_list));
        } else if (reportType == ReportEnums.ReportType.Check.getCode()) {
            setTitleText(getString(R.string.wellebex_report_check_list));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_report_list;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        // Registered before the intent check so the removal in onDestroy always pairs with an add.
        WellebexUserManager.getInstance().addStatusListener(this);
        if (readIntentExtras()) {
            setToolbarTitle();
            loadFragment(R.id.reportTabIndicator, R.string.wellebex_report_list_fragment);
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
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }
}
