/*
 * Screen contract for patient info: the screen shows errors, face-auth count, detail, info and QR
 * code results, plus progress and messages.
 */
package com.wellebex.patient.activity.patient_info

import com.wellebex.mvp.BaseView
import com.wellebex.systemset.netbiz.response.patient.PatientDetailRes
import com.wellebex.systemset.netbiz.response.patient.PatientInfoRes
import com.wellebex.systemset.netbiz.response.patient.PatientQrCodeRes

interface PatientInfoView : BaseView {

    fun showError(code: String?, message: String?)

    fun showFaceAuthCount(count: Int)

    /***************************  二维码相关  *********************************/
    fun showPatientDetail(patientDetail: PatientDetailRes?)

    /**
     * Unlike the detail and QR code methods, this takes a non-null result.
     */
    fun showPatientInfo(patientInfo: PatientInfoRes)

    fun showPatientQrCode(patientQrCodeRes: PatientQrCodeRes?)

    fun showProgress()

    fun hideProgress()

    fun showMessage(msg: String?)
}
