/*
 * Fetches the patient list through PatientRequest2 and turns the listener callbacks into a
 * (success, list) lambda for the presenter. PatientListListener does this adapting.
 */
package com.wellebex.patient.activity.patient_manager

import android.content.Context
import com.wellebex.mvp.BaseModel
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.PatientRequest2
import com.wellebex.systemset.netbiz.response.patient.Patient

class PatientManagerModel : BaseModel<PatientManagerData>() {

    /**
     * 读取就诊人列表
     */
    fun loadPatients(context: Context?, callback : (Boolean, List<Patient>?) -> Unit) {

        // The listener is cast to the nullable-type listener PatientRequest2 takes; the
        // suppression covers that cast.
        @Suppress("UNCHECKED_CAST")
        PatientRequest2.getPatient(context, PatientListListener(callback) as IHttpRequestListener<Patient?>)
    }

    class PatientListListener(
        private val callback: (Boolean, List<Patient>?) -> Unit
    ) : IHttpRequestListener<Patient> {


        /**
         * Only the list is passed on, and it may still be null on success; the single data object
         * and message are ignored.
         */
        override fun onSuccess(data: Patient?, list: MutableList<Patient>?, msg: String?) {
            callback(true, list)
        }

        /**
         * Code and message are dropped, so the caller only learns that the request failed.
         */
        override fun onFail(code: String?, msg: String?) {
            callback(false, null)
        }
    }
}
