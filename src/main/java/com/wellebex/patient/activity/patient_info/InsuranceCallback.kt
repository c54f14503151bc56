package com.wellebex.patient.activity.patient_info

import insurance.MedicalInsuranceCallback

/**
 * Routes insurance SDK events back to the presenter; a bound cert number starts the bound-state
 * query.
 */
class InsuranceCallback(private val presenter: PatientInfoPresenter) :
    MedicalInsuranceCallback {
    override fun onLoading() {
        presenter.baseView?.showLoading(true)
    }

    override fun onFail(code: String?, msg: String?) {
        presenter.baseView?.showEmpty(true)
    }

    override fun onBound(certNo: String?) {
        presenter.bindMedicalInsurance(certNo)
    }
}
