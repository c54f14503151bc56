/*
 * Hosts PatientSelectFragment in a container and acts as its PatientDataSource. The activity
 * supplies the hint text from dynamic config and receives the chosen patient. initEvents injects
 * the route extras, sets up the toolbar and places the fragment. submitPatient then navigates to
 * the take-no route with both the patient object and its id.
 */
package com.wellebex.register.activity

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.config3.SysConfigCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.core.app.AppManager
import com.wellebex.patient.fragment.PatientSelectFragment
import com.wellebex.register.R
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.patient.Patient
import patient.callback.PatientDataSource

/**
 * 医保变更-就诊人选择页
 */
@Route(path = "/register/MedicalInsurancePatSelectActivity")
class MedicalInsurancePatSelectActivity : WellebexBaseActivity(), PatientDataSource {

    @InjectView
    private var wellebexToolBar: Toolbar? = null
    /**
     * No code is supplied to the base class.
     */
    override fun getCode(): String? {
        return null
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_medical_insurance_take_no_patient_select
    }

    override fun initEvents() {
        RouterFacade.injectWithBundle(this, intent.extras)
        setupToolbarBack(wellebexToolBar)
        replaceFragment(
            R.id.wellebexPatContainer,
            PatientSelectFragment::class.java
        )
    }

    /** Adds the fragment to the container, or shows it if it is already added. */
    private fun replaceFragment(containerViewId: Int, clazz: Class<*>) {
        try {
            val fragmentManager: FragmentManager = supportFragmentManager
            // An existing fragment in the container is reused only if it is an instance of clazz.
            // Otherwise a new one is made by reflection, which needs a no-argument constructor,
            // and a failed cast or constructor lands in the catch below.
            val fragment = fragmentManager.findFragmentById(containerViewId)?.takeIf { clazz.isInstance(it) }
                ?: clazz.newInstance() as Fragment
            val transaction = fragmentManager.beginTransaction()
            // A fragment restored by the manager is already added, so it is shown rather than
            // added a second time.
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.add(containerViewId, fragment)
            }
            // Allowing state loss lets the commit go through even after the activity state has
            // been saved.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            // Any failure is only logged, and the container stays empty.
            AppManager.getInstance().logger.logException(e)
        }
    }


    override fun getPatientSelectHint(): String? {
       // The hint comes from dynamic config and may be null.
       return SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_MEDICARE_CHANGE_PAT_SELECT)
    }

    fun onBindingReady() {
    }

    /**
     * Both the patient object and its patId are sent to the take-no page.
     */
    override fun submitPatient(patInfo: Patient?) {
        //进入医保取号
        RouterFacade.build("/register/MedicalInsuranceTakeNoActivity")
            .withObject("patInfo",patInfo)
            .withLong("patId",patInfo?.patId)
            .navigation()
    }
}
