/*
 * Entry screen for health records, offering two routes. One button goes to adding a patient and
 * the other to choosing an existing patient for a record. initEvents sets up the back action on
 * the injected toolbar and the two click handlers; onBindingReady adds nothing.
 */
package com.wellebex.healthrecord.activity

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.healthrecord.R
import com.wellebex.healthrecord.databinding.HsActivityHealthrecordMainBinding
import com.wellebex.router.RouterFacade

@Route(path = "/healthRecord/HealthRecordMainActivity")
class HealthRecordMainActivity : YtBindingBaseActivity<HsActivityHealthrecordMainBinding>() {

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_healthrecord_main
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        // createView starts a new record, and recordView opens the patient picker.
        binding.createView.setOnClickListener { v: View -> onRecordClick(v) }
        binding.recordView.setOnClickListener { v: View -> onPatSelectClick(v) }
    }

    override fun createBinding(contentView: View): HsActivityHealthrecordMainBinding {
        return HsActivityHealthrecordMainBinding.bind(contentView)
    }

    override fun onBindingReady() {

    }

    private fun onRecordClick(v: View) {
        // A new record starts with adding the patient (its form leads on to the record's create and auth screens).
        RouterFacade.build("/patient/PatientAddActivity").navigation()
    }

    /**
     * The patient picked there is handled by that screen's submitPatient.
     */
    private fun onPatSelectClick(v: View) {
        RouterFacade.build("/healthRecord/HealthRecordPatSelectActivity").navigation()
    }
}
