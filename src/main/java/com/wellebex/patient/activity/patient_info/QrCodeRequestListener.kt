/*
 * Handles the patient QR code reply for PatientInfoPresenter.loadQrCode, rendering the code on
 * success.
 */
package com.wellebex.patient.activity.patient_info

import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.response.patient.PatientQrCodeRes

class QrCodeRequestListener(private val isLoading: Boolean, private val presenter: PatientInfoPresenter):
    IHttpRequestListener<PatientQrCodeRes> {
    override fun onSuccess(
        data: PatientQrCodeRes?,
        dataList: MutableList<PatientQrCodeRes>?,
        html: String?
    ) {
        // Only a request that showed loading clears it with showEmpty(true), on success and
        // failure alike; a failure otherwise shows nothing.
        if (isLoading) {
            presenter.view?.showEmpty(true)
        }
        presenter.view?.showPatientQrCode(data)
    }

    override fun onFail(
        errCode: String?,
        errMsg: String?
    ) {
        if (isLoading) {
            presenter.view?.showEmpty(true)
        }
    }
}
