/*
 * Holds the patient screen's arguments and shared state: bizType, documentId and patId are filled
 * from the route bundle by bindArgs, while patientInfo and queryMode are set at runtime by the
 * presenter.
 */
package com.wellebex.patient.activity.patient_info

import android.os.Bundle
import com.wellebex.mvp.ExtraData
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.InfoSuppleContentRes
import com.wellebex.systemset.netbiz.response.patient.PatientInfoRes

class PatientInfoModel :ExtraData() {
    @HsAutowired
    var bizType = 0

    @HsAutowired
    var documentId: String? = null

    @HsAutowired
    var patId: Long? = null

    var patientInfo: PatientInfoRes? = null
    var queryMode: String? = null

    var supplementContents: MutableList<InfoSuppleContentRes>

    /**
     * The list starts empty rather than null.
     */
    init {
        supplementContents = ArrayList()
    }

    override fun bindArgs(bundle: Bundle?) {
        RouterFacade.injectWithBundle(this, bundle)
    }
}
