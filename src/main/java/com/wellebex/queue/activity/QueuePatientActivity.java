/*
 * Hosts the patient picker for queues. It loads a fragment whose class name comes from a string
 * resource, then acts as that fragment's PatientDataSource. When a patient is submitted, it opens
 * the queue list through an action. The patient's id, card number, name, phone and access id go
 * under the extra names QueueListActivity reads.
 */
package com.wellebex.queue.activity;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.wellebex.abs.param.ParamMap;
import com.wellebex.base.activity.WellebexBaseActivity;
import com.wellebex.base.annotation.InjectView;
import app.config3.SysConfigCache;
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum;
import com.wellebex.bridge.constants.QueueActionConstants;
import com.wellebex.core.app.AppManager;
import com.wellebex.queue.R;
import com.wellebex.systemset.netbiz.response.patient.Patient;

import patient.callback.PatientDataSource;

public class QueuePatientActivity extends WellebexBaseActivity implements PatientDataSource {

    @InjectView
    private Toolbar wellebexToolBar;

    private FragmentManager fragmentManager;

    @Override
    protected int getLayoutId() {
        return R.layout.wellebex_activity_queue_patient_select_layout;
    }

    @Override
    protected void initEvents() {
        setupToolbarBack(wellebexToolBar);
        loadFragment(R.id.qPatientContainer, R.string.wellebex_queue_patient_fragment);
    }

    /**
     * 通过反射加载Fragment
     */
    private void loadFragment(int container, int fragmentClassName) {
        Fragment fragment = null;
        try {
            // The resource must hold a fully qualified class name for Class.forName. An unknown
            // class, a failed instantiation or a non-Fragment type throws, is only logged, and
            // leaves the container empty.
            String className = this.getResources().getString(fragmentClassName);
            if (fragmentManager == null) {
                fragmentManager = getSupportFragmentManager();
            }
            Class def = Class.forName(className);
            // A fragment already in the container is reused only when it is of the configured
            // class, so recreation doesn't add a second copy.
            fragment = fragmentManager.findFragmentById(container);
            if (!def.isInstance(fragment)) {
                fragment = (Fragment) def.newInstance();
            }

            FragmentTransaction ft = fragmentManager.beginTransaction();

            // A restored fragment is shown; a fresh instance is added.
            if (fragment.isAdded()) {
                ft.show(fragment);
            } else {
                ft.add(container, fragment);
            }

            // Committing with state loss allows this to run after state is saved; the transaction
            // is then lost if the activity is restored.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    @Override
    public void submitPatient(Patient patient) {
        // A null selection is ignored and nothing opens.
        if (patient == null) {
            return;
        }

        ParamMap paramMap = new ParamMap();
        paramMap.putLong("patId", patient.getPatId());
        paramMap.put("patientIDCard", patient.getCardNo());
        paramMap.put("patientName", patient.getPatName());
        paramMap.put("patientPhone", patient.getPhoneNo());
        paramMap.put("patientAccId", patient.getAccessPatId());
        // The extra keys match what QueueListActivity.hasPatientInfo reads; it treats a patId <= 0
        // or a blank name as no patient.
        startActivityByActionWithParams(QueueActionConstants.ACTION_QUEUE_QUEUE_LIST.val(), paramMap);
    }
   @Override
    public String getPatientSelectHint() {
        return SysConfigCache.  getConfigValue(DynamicConfigEnum.QUEUE_PATIENT_SELECT_HINT);
    }

    @Override
    public String getCode() {
        return null;
    }
}
