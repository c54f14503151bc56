/*
 * Sends the entered patient data through the add-patient request only to validate it, and reports
 * the outcome to the presenter as a success flag plus an optional error message.
 */
package com.wellebex.healthrecord.activity.patient_info_add

import android.content.Context
import com.wellebex.mvp.BaseModel
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.PatientRequest2

class PatientInfoAddRepository : BaseModel<PatientInfoAddViewModel>() {

    /**
     * 用来做添加就诊人信息验证的api 并不做真正添加就诊人的动作
     */
    fun checkPatientInfo(context: Context?, callback: (Boolean, String?) -> Unit) {
        PatientRequest2.addPatient(context,
                data?.patientInfoAdd,
                object : IHttpRequestListener<Any?> {
                    override fun onFail(errorCode: String?, errorMessage: String?) {
                        // The server's failure message goes to the caller, which shows it as a
                        // toast.
                        callback.invoke(false, errorMessage)
                    }

                    override fun onSuccess(t: Any?, result: MutableList<Any?>?, message: String?) {
                        // Success carries no message, and the response body is ignored.
                        callback.invoke(true, null)
                    }
                })
    }
}
