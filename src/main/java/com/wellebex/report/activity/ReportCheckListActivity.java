/*
 * Hosts the report checklist fragment for one patient. initEvents registers for user status, sets
 * up back navigation and reads the patient and report fields from the intent. Only when an account
 * id was found does it add the fragment, whose class name comes from a string resource, and hand
 * it the same fields as arguments. A login event closes the screen, and the status listener is
 * removed in onDestroy.
 */
package com.wellebex.report.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.core.app.AppManager;
import com.wellebex.report.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

/**
 * @describe  报告检查单列表
 */
public class ReportCheckListActivity extends WellebexBaseActivity implements IUserStatusListener {

    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * Fetched from the support fragment manager on first use in addReportFragment.
     */
    private FragmentManager fragmentManager;

    /**
     * 病患 ID账号
     */
    private String patientAccId;
    private Long patId;
    /**
     * 病患姓名
     */
    private String patientName;
    /**
     * 身份证号
     */
    private String patientIdCard;
    /**
     * 病患 手机号
     */
    private String patientPhone;
    /**
     * 报告类型
     */
    private int reportType;
    private int reportCode;

    // ==============================================================================
    // ================================  Lifecycle Hook ================================
    // ==============================================================================

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_report_checklist;
    }

    @Override
    protected void initEvents() {
        WellebexUserManager.getInstance().addStatusListener(this);
        this.setupToolbarBack(wellebexToolBar);
        // 获取页面传递参数
        if(readIntentExtras()) {
            this.addReportFragment(R.id.reportChecklistContainer,R.string.wellebex_report_checklist_fragment);
        }
    }
    /**
     * 读取页面传递参数
     */
    private boolean readIntentExtras() {

        Intent intent = getIntent();
        if (null != intent) {
            patId = intent.getLongExtra("patId", -666);
            patientAccId = intent.getStringExtra("patientAccId");
            patientName = intent.getStringExtra("patientName");
            patientPhone = intent.getStringExtra("patientPhone");
            patientIdCard = intent.getStringExtra("patientIDCard");
            reportType = intent.getIntExtra("reportType",-1);
            reportCode = intent.getIntExtra("reportCode",-1);
        } else {
            AppManager.getInstance().getLogger().logMessage(getString(R.string.wellebex_report_bundle_empty_hint));
        }
        // Success rests only on patientAccId: with no intent, or an intent without that extra, no
        // fragment is added. Missing int extras default to -1, and a missing patId defaults to
        // -666.
        return  patientAccId != null;
    }
    /**
     * 添加报告Fragment，类名取自字符串资源
     */
    private void addReportFragment(int reportContainer, int classStringId) {
        try {
            // The resource holds a fully qualified class name that is loaded by reflection. A bad
            // name, or a class without a usable no-arg constructor, throws, and the catch only
            // logs it.
            String fragmentName = getResources().getString(classStringId);
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Class fragmentClass = Class.forName(fragmentName);
            // Reuses the fragment already in the container when it is of that class, so a repeated
            // call does not stack a second copy; otherwise a new instance is created.
            Fragment reportFragment = fragmentManager.findFragmentById(reportContainer);
            if (!fragmentClass.isInstance(reportFragment)) {
                reportFragment = (Fragment) fragmentClass.newInstance();
            }
            Bundle arguments = new Bundle();
            arguments.putLong("patId", patId);
            arguments.putString("patientAccId", patientAccId);
            arguments.putString("patientName",patientName);
            arguments.putString("patientPhone",patientPhone);
            arguments.putString("patientIDCard",patientIdCard);
            arguments.putInt("reportType",reportType);
            arguments.putInt("reportCode",reportCode);
            reportFragment.setArguments(arguments);
            // A fragment that is already added is only shown; a new one is added into the
            // container.
            if (reportFragment.isAdded()) {
                transaction.show(reportFragment);
            } else {
                transaction.add(reportContainer, reportFragment);
            }
            // Commits even after the activity state has been saved; if that state is later
            // restored, this change can be lost.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    @Override
    public void onLogin() {
        finish();
    }

    @Override
    protected void onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this);
        super.onDestroy();
    }

    @Override
    public void onLogout() {

    }
}
