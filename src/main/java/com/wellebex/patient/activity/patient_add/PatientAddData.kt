/*
 * Holds the add-patient form state that the model and presenter read and write; bindArgs fills the
 * fields from the launch bundle through RouterFacade, and suppleContents starts empty rather than
 * null.
 */
package com.wellebex.patient.activity.patient_add

import android.os.Bundle
import com.wellebex.mvp.ExtraData
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.InfoSuppleContentRes

class PatientAddData : ExtraData() {

    var relation: Int? = null

    var patName: String? = null

    var cardNo: String? = null

    var patNewOldType: String? = null

    var suppleContents: MutableList<InfoSuppleContentRes> = mutableListOf()

    override fun bindArgs(bundle: Bundle?) {
        RouterFacade.injectWithBundle(this, bundle)
    }

}
