/*
 * Hosts a PatientSelectFragment in a container and acts as its PatientDataSource, so a chosen
 * patient comes back through submitPatient. submitPatient forwards the patient's name, access id,
 * phone and id by route to the record page. addFragment reuses a fragment already in the container
 * if its class matches, otherwise creates one reflectively, then sets its arguments and shows or
 * adds it. The selection hint comes from cached system configuration.
 */
package com.wellebex.special.activity

import android.os.Bundle

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.core.app.AppManager
import com.wellebex.patient.fragment.PatientSelectFragment
import com.wellebex.router.RouterFacade
import com.wellebex.special.R
import com.wellebex.systemset.netbiz.response.patient.Patient
import patient.callback.PatientDataSource
import app.config3.SysConfigCache

@Route(path = "/special/SpecialPatSelectActivity")
class SpecialPatSelectActivity : WellebexBaseActivity(), PatientDataSource {

    @InjectView
    private var wellebexToolBar: Toolbar? = null
    /**
     * Any failure, such as a class without a no-argument constructor or one that is not a
     * Fragment, is caught and logged, leaving the container empty.
     */
    private fun addFragment(id: Int, c: Class<*>) {
        try {
            val fragmentManager = supportFragmentManager
            // A fragment of a different class in the container is ignored and a new instance is
            // added over it.
            val f: Fragment = fragmentManager.findFragmentById(id)?.takeIf { c.isInstance(it) }
                ?: c.newInstance() as Fragment
            val args = Bundle()
            args.putBoolean("needPSVFlag", false)
            // This replaces any arguments the fragment already had, so only this flag is passed
            // in.
            f.arguments = args
            val transaction = fragmentManager.beginTransaction()
            if (f.isAdded) {
                transaction.show(f)
            } else {
                transaction.add(id, f)
            }
            // Allows the commit even after state has been saved, at the cost of the change
            // possibly being lost on restore.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            AppManager.getInstance().logger.error(e)
        }
    }

    fun onPreLoad() {}
    override fun getLayoutId(): Int {
        return R.layout.hs_activity_special_patient_select
    }

    override fun initEvents() {
        RouterFacade.injectWithBundle(this, intent.extras)
        setupToolbarBack(wellebexToolBar)
        addFragment(R.id.wellebexSpecialPatContainer, PatientSelectFragment::class.java)
    }

    override fun submitPatient(patient: Patient?) {
        // A null selection is ignored and the screen stays open.
        patient ?: return
        RouterFacade.build("/special/SpecialRecordActivity")
            .withString("patName", patient.patName)
            .withString("patientAccId", patient.accessPatId)
            .withString("patPhone", patient.phoneNo)
            .withLong("patId", patient.patId)
            .navigate()
    }

    override fun getPatientSelectHint(): String? {
        return SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_VIP_CLINIC_PAT_SELECT)
    }

    override fun getCode(): String? {
        return null
    }
}
