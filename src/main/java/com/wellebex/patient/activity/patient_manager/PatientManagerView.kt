/*
 * Callbacks the patient list screen gets for a loaded list or a failed load.
 */
package com.wellebex.patient.activity.patient_manager

import com.wellebex.mvp.BaseView
import com.wellebex.systemset.netbiz.response.patient.Patient

interface PatientManagerView : BaseView {
    fun showPatients(patients: List<Patient>?)

    /**
     * 显示读取失败，界面类控制样式
     */
    fun showLoadFailure()
}
