/*
 * Loads the patient list through the model, stores it and the remaining-places count in extraData,
 * then tells the view to show the list or the failure.
 */
package com.wellebex.patient.activity.patient_manager

import com.wellebex.mvp.YtBasePresenter

class PatientManagerPresenter : YtBasePresenter<PatientManagerModel, PatientManagerView, PatientManagerData>() {

    override fun init() {
    }

    fun loadPatientList() {
        model?.loadPatients(context) { result, patients ->
            if (result) {
                extraData?.patients = patients

                // Remaining places are maxCount minus the loaded count, clamped at 0: with a max
                // of 5 and 3 patients this gives 2, and with 7 patients it gives 0.
                val canAddCount = (extraData?.maxCount ?: 0) - (patients?.size ?: 0)
                extraData?.surplusCount = if (canAddCount > 0) canAddCount else 0

                // surplusCount is set before showPatients, which reads it to update the label and
                // add-card check.
                view?.showPatients(patients)
            } else {
                view?.showLoadFailure()
            }
        }
    }

}
