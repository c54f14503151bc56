/*
 * Hosts PatientSelectFragment for the queue-number flow and serves as its PatientDataSource. The
 * selection hint comes from cached dynamic config, and getCode returns null. A submitted patient
 * is sent to the record screen as the "patInfo" parcelable.
 */
package com.wellebex.inquiry.activity

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.core.app.AppManager
import com.wellebex.inquiry.R
import com.wellebex.patient.fragment.PatientSelectFragment
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.patient.Patient
import patient.callback.PatientDataSource
import app.config3.SysConfigCache

/**
 * 排号-就诊人选择
 */
@Route(path = "/inquiry/TakeNumberPatSelectActivity")
class TakeNumberPatSelectActivity : WellebexBaseActivity(), PatientDataSource {

    @InjectView()
    private var wellebexToolBar: Toolbar? = null

    override fun getLayoutId(): Int {
        return R.layout.hs_inquiry_activity_take_number_patient_select
    }

    override fun initEvents() {
        RouterFacade.inject(this,intent.extras)
        setupToolbarBack(wellebexToolBar)
        showFragment(R.id.wellebexTakeNumberPatContainer, PatientSelectFragment::class.java)
    }

    private fun showFragment(containerId: Int, fragmentClass: Class<*>) {
        // A fragment of the class already in the container is reused; otherwise newInstance
        // creates one. That requires a public no-argument constructor, and any failure is only
        // logged, leaving the container empty.
        try {
            // A fragment of this class already in the container is reused; otherwise a new
            // instance is created and added.
            val fragment = supportFragmentManager.findFragmentById(containerId)?.takeIf { fragmentClass.isInstance(it) }
                ?: fragmentClass.newInstance() as Fragment
            val transaction = supportFragmentManager.beginTransaction();
            if (fragment.isAdded) {
                transaction.show(fragment)
            } else {
                transaction.add(containerId, fragment)
            }
            // commitAllowingStateLoss lets the commit run even after state is saved, at the cost
            // of losing it on restore.
            transaction.commitAllowingStateLoss()
        } catch (e: Exception) {
            AppManager.getInstance().logger.logException(e)
        }

    }

    override fun getPatientSelectHint(): String? {
        return SysConfigCache.getConfigValue(DynamicConfigEnum.OLT_OTHER_REGISTER_PAT_SELECT_HINT)
    }

    override fun getCode(): String? {
        return null
    }

    override fun submitPatient(patient: Patient?) {
        // The patient is passed as received, even if null.
        RouterFacade.build("/inquiry/TakeNumberRecordActivity")
            .withParcelable("patInfo",patient)
            .navigate()
    }
}
