/*
 * Fills in the button texts, title, check text, unchecked hint and notice id that
 * BaseNoticeActivity displays. When the user presses next, it opens the patient selection route.
 */
package com.wellebex.register.activity

import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.bridge.activity.BaseNoticeActivity
import com.wellebex.register.R
import com.wellebex.router.RouterFacade

/**
 * 医保变更提醒
 */
@Route(path = "/register/MedicalInsuranceTakeNoNoticeActivity")
class MedicalInsuranceTakeNoNoticeActivity : BaseNoticeActivity() {

    override fun initContent() {
        // Route injection is the only content setup done here.
        RouterFacade.injectWithBundle(this, intent.extras)
    }

    fun onBindingReady() {
    }

    override val backButtonText: String? get() {
        // The back button text is an empty string, not null.
        return ""
    }

    override val nextButtonText: String? get() {
        return getString(R.string.wellebex_register_notice_sure)
    }

    override val titleText: String? get() {
        return getString(R.string.hs_register_notice_medical_insurance_notice_title)
    }

    override val noticeId: String? get() {
        // A fixed id handed to the base class for this notice.
        return "medicareChangeNotice"
    }

    override val noticeCheckText: String? get() {
        return getString(R.string.hs_register_notice_medical_insurance_notice_readknow)
    }

    override val uncheckedHint: String? get() {
        return resources.getString(R.string.hs_register_notice_medical_insurance_read_tip)
    }

    override fun onNextClick() {
        //就诊人选择
        RouterFacade.build("/register/MedicalInsurancePatSelectActivity").navigation()
    }

}
