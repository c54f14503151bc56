/*
 * Holds the patient data passed in through router arguments; bindArgs fills the annotated field
 * from the bundle, and the presenter and repository then read and update this same object.
 */
package com.wellebex.healthrecord.activity.patient_info_add

import android.os.Bundle
import com.wellebex.mvp.ExtraData
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.patient.PatientInfoAddData

class PatientInfoAddViewModel : ExtraData() {

    @HsAutowired
    var patientInfoAdd: PatientInfoAddData? = null

    /**
     * The field stays null if the bundle carries no matching argument.
     */
    override fun bindArgs(arguments: Bundle?) {
        RouterFacade.injectWithBundle(this, arguments)
    }
}
