/*
 * Sends the patient detail held in the model's state to the server, as either a first submission
 * or a resubmission, and reports the outcome through a Kotlin callback. Each public method picks a
 * request on PatientRequest2 and wraps the callback in a private listener. The listener turns
 * onSuccess into (true, res) and onFail into (false, null). The state must be bound before a call,
 * otherwise a null patient detail is passed to the request.
 */
package com.wellebex.healthrecord.activity.medical_record

import android.content.Context
import com.wellebex.mvp.BaseModel
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.PatientRequest2
import com.wellebex.systemset.netbiz.response.patient.SubmitMedicalRecordRes

class MedicalRecordModel: BaseModel<MedicalRecordState>() {
    fun submitMedicalRecord(context: Context?, callback: (success: Boolean, res: SubmitMedicalRecordRes?) -> Unit) {
        // The listener is cast to the nullable-typed listener interface that the request method
        // takes.
        PatientRequest2.submitMedicalRecord(context, data?.patientDetail, SubmitListener(callback) as IHttpRequestListener<SubmitMedicalRecordRes?>)
    }

    fun updateMedicalRecord(context: Context?, callback: (success: Boolean, res: SubmitMedicalRecordRes?) -> Unit) {
        PatientRequest2.resubmitMedicalRecord(context, data?.patientDetail, UpdateListener(callback) as IHttpRequestListener<SubmitMedicalRecordRes?>)
    }


    private class SubmitListener(
        private val callback: (success: Boolean, res: SubmitMedicalRecordRes?) -> Unit
    ) : IHttpRequestListener<SubmitMedicalRecordRes> {

        /**
         * The list and extraInfo are ignored, so only the single response object reaches the
         * caller.
         */
        override fun onSuccess(res: SubmitMedicalRecordRes?, list: MutableList<SubmitMedicalRecordRes>?, extraInfo: String?) {
            callback(true, res)
        }

        /**
         * The error code and message are dropped, so callers can only tell that the request
         * failed.
         */
        override fun onFail(errCode: String?, errMsg: String?) {
            callback(false, null)
        }
    }


    /**
     * Maps results exactly as SubmitListener does, but for the resubmit request.
     */
    private class UpdateListener(
        private val callback: (success: Boolean, res: SubmitMedicalRecordRes?) -> Unit
    ) : IHttpRequestListener<SubmitMedicalRecordRes> {

        override fun onSuccess(res: SubmitMedicalRecordRes?, list: MutableList<SubmitMedicalRecordRes>?, extraInfo: String?) {
            callback(true, res)
        }

        override fun onFail(errCode: String?, errMsg: String?) {
            callback(false, null)
        }
    }
}
