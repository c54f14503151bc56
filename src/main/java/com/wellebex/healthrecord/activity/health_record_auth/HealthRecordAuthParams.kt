/*
 * Holds the arguments passed to the verification-code screen. bindArgs fills the @HsAutowired
 * fields from the launch Bundle through RouterFacade. accessPatId is not injected; the presenter
 * sets it after a successful CREATE request.
 */
package com.wellebex.healthrecord.activity.health_record_auth

import android.os.Bundle
import com.wellebex.mvp.ExtraData
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.patient.PatPerfectUnitRes
import com.wellebex.systemset.netbiz.response.patient.PatientInfoAddData
import com.wellebex.systemset.netbiz.response.patient.PatientMsgBundleData
import java.util.ArrayList

class HealthRecordAuthParams : ExtraData() {

    @HsAutowired
    var patId: Long? = null

    @HsAutowired
    var patientInfoAdd: PatientInfoAddData? = null


    // 信息的Bundle
    @HsAutowired
    var msgBundleData: PatientMsgBundleData? = null

    @HsAutowired
    var options: ArrayList<PatPerfectUnitRes>? = null


    /**
     * Compared against HealthRecordPageType values to choose which request a submitted code
     * triggers.
     */
    @HsAutowired
    var pageType: Int? = null


    var accessPatId: String? = null


    override fun bindArgs(bundle: Bundle?) {
        RouterFacade.injectWithBundle(this, bundle)
    }


}
