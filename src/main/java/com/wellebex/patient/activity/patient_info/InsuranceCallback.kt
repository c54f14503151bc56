/*
 * Relays PaymentHelper's insurance results to PatientInfoPresenter: verification shows loading,
 * failure calls showEmpty, and a returned certificate number starts binding.
 */
package com.wellebex.patient.activity.patient_info

import callback.MedicalInsuranceCallback

class InsuranceCallback(private val presenter: PatientInfoPresenter) :
    MedicalInsuranceCallback {
    override fun onVerified() {
        presenter.view?.showLoading(true)
    }

    override fun onFail(code: String?, msg: String?) {
        presenter.view?.showEmpty(true)
    }

    override fun onQrCode(certNo: String?) {
        presenter.bindMedicalInsurance(certNo)
    }
}
