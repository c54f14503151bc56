/*
 * Shows a patient-selection fragment for the appointment report flow and, once a patient is
 * submitted, opens the report main screen with that patient's details. The activity serves as the
 * fragment's PatientDataSource. It supplies the selection hint from the configuration cache and
 * receives the chosen Patient back through submitPatient.
 */
package com.wellebex.clireport.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.ClinicreportActionContants;
import com.wellebex.clireport.R;
import com.wellebex.core.app.AppManager;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import app.config3.SysConfigCache;
import patient.callback.PatientDataSource;

/**
 * describe:预约报告-就诊人选择界面
 */
public class ClinreportPatientActivity extends WellebexBaseActivity implements PatientDataSource {
    private FragmentManager fragmentManager;  // 定义一个Fragment管理器对象
    @InjectView
    private Toolbar wellebexToolBar;

    /**
     * 添加fragment
     */
    private void addFragment(int contentId, int layoutId) {
        try {
            // The fragment class name is stored as a string resource, so the fragment is built by
            // reflection. A missing class, or one without a public no-arg constructor, throws and
            // is logged, and the container stays empty.
            String className = getResources().getString(layoutId);
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();//初始化fragment管理器
            }
            Class fragmentClass = Class.forName(className);
            Fragment fragment = fragmentManager.findFragmentById(contentId);
            // A fragment of the same class already in the container is reused, so a repeat call
            // shows it rather than stacking a second copy.
            if (!fragmentClass.isInstance(fragment)) {
                fragment = (Fragment) fragmentClass.newInstance();
            }
            FragmentTransaction transaction = fragmentManager.beginTransaction();// 开启一个事务
            if (fragment.isAdded()) {//判断当前的Fragment是否已经add到Activity里面，如果已经，使用show方法显示
                transaction.show(fragment);
            } else {
                transaction.add(contentId, fragment);//如果没有add使用add方法
            }
            // commitAllowingStateLoss lets the commit go through even after the activity state is
            // saved, at the cost of the change being lost if that state is restored.
            transaction.commitAllowingStateLoss();//提交事务
        } catch (Exception e) {
            AppManager.getInstance().getLogger().logException(e);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_clireport_patient_select_layout;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        addFragment(R.id.clireportPatContainer, R.string.wellebex_clireport_patient_fragment);
    }

    @Override
    public String getPatientSelectHint() {
        return SysConfigCache.getConfigValue(DynamicConfigEnum.QUEUE_PATIENT_SELECT_HINT);
    }

    @Override
    public String getCode() {
        return null;
    }

    @Override
    public void submitPatient(Patient patient) {
        // A null patient is ignored, so nothing opens until the fragment passes a real selection.
        if (null == patient) {
            return;
        }
        startClireportMain(patient);
    }

    public void startClireportMain(Patient patient) {
        ParamMap map = new ParamMap();
        // reportType "1" is non-empty, which ClireportMainActivity needs before it adds its
        // fragment; the other keys are the names it reads back.
        map.put("reportType", "1");
        map.putLong("patId", patient.getPatId());
        map.put("patientIDCard", patient.getCardNo());
        map.put("patientName", patient.getPatName());
        map.put("patientPhone", patient.getPhoneNo());
        map.put("patientAccId", patient.getAccessPatId());
        startActivityByActionWithParams(ClinicreportActionContants.ACTION_CLIREPORT_MAIN_V1.val(), map);
    }

}
