/*
 * Hosts the patient picker for the admission certificate feature and opens the certificate detail
 * for the chosen patient. On start it places a PatientSelectFragment in the main container and
 * syncs patient resource data. As a PatientDataSource it supplies the configured selection hint
 * and receives the selected patient. That patient's id, card number and phone are forwarded as
 * intent extras under the keys the detail screen reads.
 */
package com.wellebex.hospitalization.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.HospitalizationActionConstants;
import com.wellebex.core.app.AppManager;
import com.wellebex.hospitalization.R;
import com.wellebex.patient.fragment.PatientSelectFragment;
import com.wellebex.patient.utils.PatientUtils;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import patient.callback.PatientDataSource;
import app.config3.SysConfigCache;

/**
 * 住院证
 */
public class HospitalizationMainActivity extends WellebexBaseActivity implements PatientDataSource {

    @InjectView
    private Toolbar wellebexToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.hs_activity_hospitalization_main;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        showFragment(R.id.wellebexMainContainer, PatientSelectFragment.class);
        PatientUtils.syncResourceData(this);
    }

    private void showFragment(int containerId, Class fragmentClass) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            // A fragment of this class already in the container is reused; otherwise a new
            // instance is created reflectively. Any instantiation or
            // transaction error is only logged, leaving the container empty.
            Fragment fragment = fragmentManager.findFragmentById(containerId);
            // isInstance is false for null, so the first call, with an empty container, always
            // creates a new instance.
            if (!fragmentClass.isInstance(fragment)) {
                fragment = (Fragment) fragmentClass.newInstance();
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.add(containerId, fragment);
            }
            // Committing while allowing state loss lets the transaction go through even after
            // state has been saved, at the cost of the change being lost if the activity is
            // restored.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    @Override
    public String getPatientSelectHint() {
        return SysConfigCache.getConfigValue(DynamicConfigEnum.HOSPITALIZATION_SELECT_PATIENT_HINT);
    }

    @Override
    public String getCode() {
        // No code value is supplied to the patient selection source.
        return null;
    }

    /**
     * 选择患者后打开住院证详情
     */
    @Override
    public void submitPatient(Patient patient) {
        // A null selection does nothing; otherwise the extra keys "patId", "patientIDCard" and
        // "patientPhone" must match those read by the detail screen.
        if (patient == null) {
            return;
        }
        ParamMap paramMap = new ParamMap();
        paramMap.putLong("patId", patient.getPatId());
        paramMap.put("patientIDCard", patient.getCardNo());
        paramMap.put("patientPhone", patient.getPhoneNo());
        startActivityByActionWithParams(HospitalizationActionConstants.ACTION_HOSPITALIZATION_DETAIL.val(), paramMap);
    }
}
