/*
 * Sends the patient verification and detail lookups for the add-patient screen, reading name, card
 * number and relation from the bound PatientAddData. Each request wraps its lambda in a small
 * listener class that turns HTTP success or failure into a Boolean plus response, so the presenter
 * handles one callback. Results arrive asynchronously through those listeners.
 */
package com.wellebex.patient.activity.patient_add

import android.content.Context
import com.wellebex.mvp.BaseModel
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.PatientRequest2
import com.wellebex.systemset.netbiz.response.patient.PatVerifyRes
import com.wellebex.systemset.netbiz.response.patient.PatientDetailRes

class PatientAddModel : BaseModel<PatientAddData>() {

    /**
     * 根据姓名、证件号和关系校验就诊人
     * @param context Context?
     * @param callback 校验结果回调
     */
    fun verifyPatient(context: Context?, callback: (Boolean, PatVerifyRes?) -> Unit) {
        // If the data is not bound, all three arguments go out as null; nothing here checks them,
        // so callers validate first.
        PatientRequest2.verifyPatient(
            context,
            data?.patName,
            data?.cardNo,
            data?.relation,
            VerifyPatientListener(callback)
        )
    }

    /**
     * 根据姓名和证件号查询就诊人详情
     * @param context Context?
     * @param callback 查询结果回调
     */
    fun getPatientDetail(
        context: Context?,
        callback: (Boolean, PatientDetailRes?) -> Unit,
    ) {
        // Only name and card number select the patient; relation is not sent.
        PatientRequest2.queryPatientDetail(
            context,
            data?.patName,
            data?.cardNo,
            null,
            PatientDetailListener(callback)
        )
    }

    /**
     * Adapts the HTTP listener to a callback. Success always reports true, even when data is null.
     * Failure reports false with null and drops errorNo and errorMessage.
     */
    class VerifyPatientListener(private val callback: (Boolean, PatVerifyRes?) -> Unit) :
        IHttpRequestListener<PatVerifyRes?> {

        override fun onSuccess(data: PatVerifyRes?, list: List<PatVerifyRes?>?, content: String?) {
            callback.invoke(true, data)
        }

        override fun onFail(errorNo: String?, errorMessage: String?) {
            callback.invoke(false, null)
        }
    }

    /**
     * Same mapping as VerifyPatientListener: success gives true with possibly null data, failure
     * gives false and null.
     */
    class PatientDetailListener(private val callback: (Boolean, PatientDetailRes?) -> Unit) :
        IHttpRequestListener<PatientDetailRes?> {

        override fun onSuccess(data: PatientDetailRes?, list: List<PatientDetailRes?>?, content: String?) {
            callback.invoke(true, data)
        }

        override fun onFail(errorNo: String?, errorMessage: String?) {
            callback.invoke(false, null)
        }
    }

}
