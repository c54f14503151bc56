/*
 * On a debounced click, reloads the patient via loadPatientInfo; attached to
 * loadPatientInfoAsOther's failure view.
 */
package com.wellebex.patient.activity.patient_info

import android.view.View
import com.wellebex.core.listener.DebouncedClickListener

class RefreshClickListener(private val presenter: PatientInfoPresenter):DebouncedClickListener(){
    override fun onDebouncedClick(v: View?) {
        presenter.loadPatientInfo()
    }
}
