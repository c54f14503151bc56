/*
 * Lets the user pick a patient to add a medical record for. The activity hosts
 * PatientSelectFragment in its container and implements PatientDataSource. Through it, the
 * activity supplies a hint from the system config cache, returns a null code and receives the
 * chosen patient in submitPatient. submitPatient routes to the auth screen with the record-add
 * page type, the patient's id and phone number.
 */
package com.wellebex.healthrecord.activity

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.enums.HealthRecordPageType
import com.wellebex.core.app.AppManager
import com.wellebex.healthrecord.R
import com.wellebex.patient.fragment.PatientSelectFragment
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.patient.Patient
import com.wellebex.systemset.netbiz.response.patient.PatientInfoAddData
import app.config3.SysConfigCache
import patient.callback.PatientDataSource

@Route(path = "/healthRecord/HealthRecordPatSelectActivity")
class HealthRecordPatSelectActivity : WellebexBaseActivity(), PatientDataSource {

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_healthrecord_patient_select
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        addFragment(R.id.wellebexHealthRecordPatContainer, PatientSelectFragment::class.java)
    }

    /**
     * The hint comes from the same dynamic config key used for choosing a patient for
     * hospitalization recharge.
     */
    override fun getPatientSelectHint(): String? {
        return SysConfigCache.getConfigValue(DynamicConfigEnum.HOSPITALIZED_RECHARGE_PATIENT_CHOOSE_HINT)
    }

    override fun getCode(): String? {
        return null
    }

    /**
     * Reuses the fragment already in the container if it has the requested class, or else creates
     * one by reflection through its no-arg constructor. An already added fragment is only shown; a
     * new one is added.
     */
    private fun addFragment(containerId: Int, clazz: Class<*>) {
        try {
            val fragmentManager = supportFragmentManager
            val fragment = fragmentManager.findFragmentById(containerId)?.takeIf { clazz.isInstance(it) }
                ?: clazz.newInstance() as Fragment
            val transaction = fragmentManager.beginTransaction()
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.add(containerId, fragment)
            }
            // Allows committing even after the activity state was saved, so the change can be lost
            // if the activity is later restored.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            AppManager.getInstance().logger.error(e)
        }
    }

    fun onDataReady() {

    }

    override fun submitPatient(patient: Patient?) {
        // A null patient does nothing.
        patient ?: return
        // As the patient screen's health record entry: the code sent to the patient's phone opens its medical record.
        RouterFacade.build("/healthRecord/HealthRecordAuthActivity")
            .withInt("pageType", HealthRecordPageType.MEDICAL_RECORD_ADD.type)
            .withLong("patId", patient.patId)
            .withParcelable("patientInfoAdd", PatientInfoAddData(phoneNo = patient.phoneNo))
            .navigate()
    }
}
