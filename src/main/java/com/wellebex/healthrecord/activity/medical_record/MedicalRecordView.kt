/*
 * Screen actions the presenter calls, on top of the base view contract.
 */
package com.wellebex.healthrecord.activity.medical_record

import com.wellebex.mvp.BaseView

interface MedicalRecordView: BaseView {
    fun clearInputFocus()
    fun prepareUpdate()
}
