/*
 * Holds the arguments the take-number screen opens with, namely the patient id and patient record,
 * copied in from the launch Bundle.
 */
package com.wellebex.register.activity.medical_insurance_take_no

import android.os.Bundle
import com.wellebex.mvp.ExtraData
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.patient.Patient

class TakeNoParams : ExtraData() {

    /**
     * Starts at -1, and patInfo at null, until bindArgs fills them in.
     */
    @HsAutowired var patId: Long? = -1
    @HsAutowired var patInfo: Patient? = null

    override fun bindArgs(bundle: Bundle?) {
        RouterFacade.injectWithBundle(this, bundle)
    }
}
