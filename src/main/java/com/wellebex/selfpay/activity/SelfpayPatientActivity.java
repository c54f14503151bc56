/*
 * Hosts a PatientSelectFragment and serves as its PatientDataSource. It supplies the selection
 * hint from the cached dynamic config. When a patient is submitted, it stores the patient's card
 * number in preferences and opens the self-pay pending-fee list with the patient id and phone.
 */
package com.wellebex.selfpay.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.SelfpayActionContants;
import com.wellebex.core.app.AppManager;
import com.wellebex.patient.fragment.PatientSelectFragment;
import com.wellebex.selfpay.R;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import patient.callback.PatientDataSource;
import app.config3.SysConfigCache;

/**
 * <p>标题：自助缴费患者选择</p>
 */
public class SelfpayPatientActivity extends WellebexBaseActivity implements PatientDataSource {

    @InjectView
    private Toolbar wellebexToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_selfpay_patient;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);

        showFragment(R.id.selfpayPatientContainer, PatientSelectFragment.class);
    }

    /**
     * 展示Fragment
     *
     * @param containerId fragment布局
     * @param className   需要展示的fragment
     */
    private void showFragment(int containerId, Class className) {
        try {
            FragmentManager fragmentManager = getSupportFragmentManager();
            Fragment fragment = fragmentManager.findFragmentById(containerId);
            // Class.isInstance returns false for null, so a new fragment is built both when the
            // container is empty and when it holds another fragment type. A matching fragment is
            // reused instead of stacking a second copy.
            if (!className.isInstance(fragment)) {
                fragment = (Fragment) className.newInstance();
            }
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            if (fragment.isAdded()) {
                fragmentTransaction.show(fragment);
            } else {
                fragmentTransaction.add(containerId, fragment);
            }
            // Any exception, such as newInstance failing on a class without an accessible no-arg
            // constructor, is only logged, and the container stays as it was.
            fragmentTransaction.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }

    @Override
    public String getPatientSelectHint() {
        return SysConfigCache.getConfigValue(DynamicConfigEnum.SELFPAY_PATIENT_SELECT_HINT);
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public void submitPatient(Patient patient) {

        // A null selection is ignored: nothing is stored and no screen is opened.
        if (patient == null) {
            return;
        }
        PreferenceUtils.putString("patientIDCard", patient.getCardNo());

        ParamMap paramMap = new ParamMap();
        paramMap.putLong("patId", patient.getPatId());
        paramMap.put("patientPhone", patient.getPhoneNo());

        startActivityByActionWithParams(SelfpayActionContants.ACTION_SELPAY_PENDING_LIST_V1.val(), paramMap);
    }

}
