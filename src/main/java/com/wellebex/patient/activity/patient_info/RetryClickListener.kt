/*
 * On a debounced click, reloads the patient via loadPatientInfo; attached to that method's failure
 * view.
 */
package com.wellebex.patient.activity.patient_info

import android.view.View
import com.wellebex.core.listener.DebouncedClickListener

class RetryClickListener(private val presenter: PatientInfoPresenter):DebouncedClickListener(){
    override fun onDebouncedClick(v: View?) {
        presenter.loadPatientInfo()
    }
}
