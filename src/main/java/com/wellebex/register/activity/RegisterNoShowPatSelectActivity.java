/*
 * Lets the user pick a patient and opens that patient's no-show records. initEvents places a
 * PatientSelectFragment in the container, and this activity acts as its PatientDataSource. When
 * the fragment submits a patient, the activity checks login and starts the no-show list action
 * with the extras patId, patientAccId and patientName, the same keys the list screen reads.
 */
package com.wellebex.register.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.constants.RegisterActionConstants;
import com.wellebex.core.app.AppManager;
import com.wellebex.patient.fragment.PatientSelectFragment;
import com.wellebex.register.R;
import com.wellebex.systemset.netbiz.response.patient.Patient;
import com.wellebex.udb.manager.WellebexUserManager;

import patient.callback.PatientDataSource;

/**
 * 选择就诊人
 *
 */
public class RegisterNoShowPatSelectActivity extends WellebexBaseActivity implements PatientDataSource {

    @InjectView
    private Toolbar wellebexToolBar;

    @Override
    protected int getLayoutId() {
        return R.layout.hs_activity_register_noshow_patchoose;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);

        showFragment(R.id.wellebexNoShowPatchooseContainer, PatientSelectFragment.class);
    }

    /**
     * Reuses the fragment already in the container when it is of the requested class, otherwise
     * creates one reflectively, which needs a public no-argument constructor; any exception is
     * logged and the container stays as it was.
     */
    private void showFragment(int id, Class fragment) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            Fragment patientSelectFragment = fm.findFragmentById(id);
            if (!fragment.isInstance(patientSelectFragment)) {
                patientSelectFragment = (Fragment) fragment.newInstance();
            }
            Bundle bundle = new Bundle();
            // Passes needPSVFlag as false to the fragment on every call.
            bundle.putBoolean("needPSVFlag", false);
            patientSelectFragment.setArguments(bundle);
            FragmentTransaction ft = fm.beginTransaction();
            if (patientSelectFragment.isAdded()) {
                ft.show(patientSelectFragment);
            } else {
                ft.add(id, patientSelectFragment);
            }
            // Allowing state loss lets the commit run even after the activity state has been
            // saved.
            ft.commitAllowingStateLoss();

        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    @Override
    public String getPatientSelectHint() {
        return null;
    }

    @Override
    public String getCode() {
        return null;
    }

    /**
     * 就诊人选择后提交, 跳转到爽约记录窗口
     */
    @Override
    public void submitPatient(Patient patient) {
        // A null selection is ignored and nothing is opened.
        if (patient == null) {
            return;
        }
        //登陆判断
        if(!WellebexUserManager.isLoggedIn()){
            startLoginActivity();
            return;
        }

        ParamMap paramMap = new ParamMap();
        // patId must be positive, or the list screen disables refresh and loads nothing.
        paramMap.putLong("patId", patient.getPatId());
        paramMap.put("patientAccId", patient.getAccessPatId());
        paramMap.put("patientName", patient.getPatName());
        startActivityByActionWithParams(RegisterActionConstants.ACTION_REGISTER_NOSHOW_LIST.val(), paramMap);

    }


}
