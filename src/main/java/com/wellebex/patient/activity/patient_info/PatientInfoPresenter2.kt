/*
 * Exposes the patient-info network calls, each forwarding the patId (and sometimes name, card
 * number or queryMode) held in this model's data to PatientRequest2 along with the caller's
 * listener. Missing data or fields are passed on as null rather than stopping the request. Most
 * methods cast the caller's listener to the nullable-result listener type that PatientRequest2
 * takes. The medical-insurance query instead takes a (success, result) lambda and adapts it
 * through the nested MedicalInsuranceListener.
 */
package com.wellebex.patient.activity.patient_info

import android.content.Context
import com.wellebex.mvp.BaseModel
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.PatientRequest2
import com.wellebex.systemset.netbiz.response.patient.MedicalInsuranceRes
import com.wellebex.systemset.netbiz.response.patient.PatientDetailRes
import com.wellebex.systemset.netbiz.response.patient.PatientInfoRes
import com.wellebex.systemset.netbiz.response.patient.PatientQrCodeRes

class PatientInfoPresenter2 : BaseModel<PatientInfoModel>() {

    fun updatePatientStatus(context: Context?, relation: Int, listener: IHttpRequestListener<Boolean>) {
        // Sends the relation value for the current patId; the listener receives the Boolean
        // outcome.
        PatientRequest2.setPatientRelation(context, data?.patId, relation, listener)
    }

    /**
     * 获取医保信息
     */
    fun queryMedicalInsurance(
        context: Context?,
        insuranceCode: String?,
        callback: (Boolean, MedicalInsuranceRes?) -> Unit
    ) {
        // The lambda is wrapped in MedicalInsuranceListener so PatientRequest2 can report through
        // the usual success/fail listener interface.
        PatientRequest2.getMedicalInsurance(
            context,
            data?.patId,
            insuranceCode,
            MedicalInsuranceListener(callback) as IHttpRequestListener<MedicalInsuranceRes?>
        )
    }


    fun checkPatientBound(context: Context?, listener: IHttpRequestListener<Boolean>) {
        PatientRequest2.checkPatientBound(context, data?.patId, listener)
    }

    /**
     * 解绑 调用该接口 解除并删除删除关联关系
     */
    fun checkPatientCertified(context: Context?, listener: IHttpRequestListener<Boolean>) {
        // Despite the method name, this sends the unbind request for the current patId, which
        // removes the relationship.
        PatientRequest2.unbindPatient(context, data?.patId, listener)
    }

    fun loadPatientDetail(context: Context?, listener: IHttpRequestListener<PatientDetailRes>) {
        // Name and card number come from data.patientInfo, so they are null whenever data or
        // patientInfo is absent, while patId can still be set.
        PatientRequest2.queryPatientDetail(
            context,
            data?.patientInfo?.patName,
            data?.patientInfo?.cardNo,
            data?.patId,
            listener as IHttpRequestListener<PatientDetailRes?>
        )
    }

    fun loadPatientInfo(context: Context?, listener: IHttpRequestListener<PatientInfoRes>) {
        PatientRequest2.getPatientInfo(context, data?.patId, listener as IHttpRequestListener<PatientInfoRes?>)
    }

    fun loadPatientQrCode(context: Context?, listener: IHttpRequestListener<PatientQrCodeRes>) {
        PatientRequest2.getPatientQrCode(context, data?.patId, listener as IHttpRequestListener<PatientQrCodeRes?>)
    }

    fun loadPatientInfoWithCard(context: Context?, listener: IHttpRequestListener<PatientInfoRes>) {
        // Sends the card-based info request with data's queryMode alongside the patId.
        PatientRequest2.getPatientInfoBlindsign(context, data?.patId, data?.queryMode, listener as IHttpRequestListener<PatientInfoRes?>)
    }



    class MedicalInsuranceListener(
        val callback: (Boolean, MedicalInsuranceRes?) -> Unit
    ) : IHttpRequestListener<MedicalInsuranceRes> {

        /**
         * Only the single result object is forwarded; the list and message are ignored.
         */
        override fun onSuccess(success: MedicalInsuranceRes?, list: MutableList<MedicalInsuranceRes>?, msg: String?) {
            callback(true, success)
        }

        /**
         * The error code and message are dropped, so every failure reaches the caller as (false,
         * null).
         */
        override fun onFail(code: String?, msg: String?) {
            callback(false, null)
        }
    }


}
