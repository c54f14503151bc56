/*
 * Exposes the form's typed text, which the presenter copies into the shared patient data before
 * validating.
 */
package com.wellebex.healthrecord.activity.patient_info_add

import com.wellebex.mvp.BaseView

interface PatientInfoAddView : BaseView {

    val phoneNo: String?

    val addressCurrent: String?

    val foreignName: String?

    val foreignCardNo: String?

    val foreignPhone: String?

    val chnName: String?

}
