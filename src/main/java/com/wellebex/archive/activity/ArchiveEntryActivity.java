/*
 * Hosts PatientSelectFragment in the archive container and acts as its PatientDataSource,
 * supplying the selection hint from dynamic config. Chosen patients come in through submitPatient,
 * which drops null values before handing them on.
 */
package com.wellebex.archive.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.config3.SysConfigCache;
import com.wellebex.archive.R;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.core.app.AppManager;
import patient.callback.PatientDataSource;
import com.wellebex.patient.fragment.PatientSelectFragment;
import com.wellebex.systemset.netbiz.response.patient.Patient;

/**
 * 档案补录入口
 */
@Deprecated
public class ArchiveEntryActivity extends WellebexBaseActivity implements PatientDataSource {


    private int selectedIndex;


    @InjectView
    private Toolbar wellebexToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_archive_entry;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);

        //展示选择病人的Fragment
        showFragment(R.id.wellebexArchiveMainContainer, PatientSelectFragment.class);
    }

    @Override
    public void submitPatient(Patient patient) {
        // A null patient is ignored, so handlePatient only ever receives a non-null value.
        if (patient == null) {
            return;
        }
        handlePatient(patient);
    }

    @Override
    public String getPatientSelectHint() {
        // The hint is read from dynamic config on every call, so a config change shows up the next
        // time the fragment asks for it.
        return SysConfigCache.getConfigValue(DynamicConfigEnum.QUERY_REPORT_SELECT_PATIENT_HINT);
    }

    private void handlePatient(Patient patient) {
    }

    @Override
    public String getCode() {
        return null;
    }

    /**
     * 展示指定Fragment
     */
    private void showFragment(int layoutId, Class classObj) {
        // A fragment of this class already in the container is shown; otherwise a new instance
        // is built by reflection and added. This needs a public no-arg constructor. Any exception
        // is logged and no fragment appears.
        try {
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentById(layoutId);
            // isInstance returns false for null, so an empty container, or one holding a different
            // class, gets a fresh instance.
            if (!classObj.isInstance(fragment)) {
                fragment = (Fragment) classObj.newInstance();
            }
            // 开启Fragment事务
            FragmentTransaction transaction = fm.beginTransaction();
            // A fragment that is already attached is only shown; a new one is added into the given
            // container.
            if (fragment.isAdded()) {
                transaction.show(fragment);
            } else {
                transaction.add(layoutId, fragment);
            }

            // 事务提交
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }
}
