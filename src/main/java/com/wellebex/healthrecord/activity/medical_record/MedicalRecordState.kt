/*
 * Holds the screen's arguments, injected from the launch Bundle, plus editing flags. bindArgs sets
 * canUpdate true only when hasCanUpdate is exactly "1", so a null detail gives false.
 */
package com.wellebex.healthrecord.activity.medical_record

import android.os.Bundle
import com.wellebex.mvp.ExtraData
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.patient.PatientDetailRes

class MedicalRecordState: ExtraData() {
    @HsAutowired var patientDetail: PatientDetailRes? = null
    @HsAutowired var bizType: Int? = null

    /**
     * This default holds only until bindArgs runs.
     */
    var canUpdate = true
    var edited = false
    var viewOnly = false
    var saved = false

    override fun bindArgs(bundle: Bundle?) {
        RouterFacade.injectWithBundle(this, bundle)
        canUpdate = patientDetail?.hasCanUpdate == "1"
    }
}
/**
 * The alias names this state class under a presenter name.
 */
typealias PatientDetailPresenter = MedicalRecordState
