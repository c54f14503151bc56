/*
 * Adds resetFormState, which the presenter calls before each submit validation.
 */
package com.wellebex.patient.activity.patient_add

import com.wellebex.mvp.BaseView

interface PatientAddView : BaseView {

    fun resetFormState()

}
