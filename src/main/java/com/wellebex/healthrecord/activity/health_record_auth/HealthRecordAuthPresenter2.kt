/*
 * Wraps the patient authorization requests (detail, patient id, binding, consent, access cancel,
 * SMS code, save, unbind) behind callback lambdas. Each method reads what it needs from the
 * inherited `data`, a HealthRecordAuthParams, and starts one PatientRequest2 or SystemSetRequest
 * call. Except for unbindPatient, each hands the request a private listener that maps onSuccess to
 * true plus payload and onFail to false plus null, so error codes and messages are dropped. When
 * `data` is null, every field read from it is sent as null.
 */
package com.wellebex.healthrecord.activity.health_record_auth

import android.content.Context
import com.wellebex.mvp.BaseModel
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.enums.WhiteCheckEnums
import com.wellebex.systemset.netbiz.request.PatientRequest2
import com.wellebex.systemset.netbiz.request.SystemSetRequest
import com.wellebex.systemset.netbiz.response.patient.PatBindRes
import com.wellebex.systemset.netbiz.response.patient.PatIdRes
import com.wellebex.systemset.netbiz.response.patient.PatSaveRes
import com.wellebex.systemset.netbiz.response.patient.PatientDetailRes

class HealthRecordAuthPresenter2 : BaseModel<HealthRecordAuthParams>() {
    /**
     * 获取就诊人认证信息
     *
     * @param callback 回调函数
     */
    fun loadPatientDetail(context: Context?, accessPatId: String?, callback: (Boolean, PatientDetailRes?) -> Unit) {
        // The patient id comes from `data` while accessPatId is the caller's argument; a null
        // `data` sends a null patId.
        PatientRequest2.getPatientDetailByCode(context, data?.patId, accessPatId, AuthDetailListener(callback) as IHttpRequestListener<PatientDetailRes?>)
    }

    fun checkAuthState(context: Context?, callback: (Boolean) -> Unit) {
        // Sends the cancel-access request for data.accessPatId with the message bundle; the caller
        // learns only whether it succeeded, not the returned text.
        PatientRequest2.cancelPatientAccess(context, data?.accessPatId, data?.msgBundleData, AuthBoolListener(callback) as IHttpRequestListener<String?>)
    }

    /**
     * A successful response may still carry a null PatientDetailRes, and failure always passes
     * null, so callers must check both the flag and the payload.
     */
    private class AuthDetailListener(private val callback: (Boolean, PatientDetailRes?) -> Unit) : IHttpRequestListener<PatientDetailRes> {
        override fun onSuccess(data: PatientDetailRes?, list: List<PatientDetailRes>?, msg: String?) {
            this.callback?.invoke(true,data)
        }

        override fun onFail(errCode: String?, msg: String?) {
            this.callback?.invoke(false,null)
        }
    }

    /**
     * Reduces a String response to a flag; body, list and message are discarded.
     */
    private class AuthBoolListener(private val callback: (Boolean) -> Unit) : IHttpRequestListener<String> {
        override fun onSuccess(data: String?, list: List<String>?, msg: String?) {
            this.callback?.invoke(true)
        }

        override fun onFail(errCode: String?, msg: String?) {
            this.callback?.invoke(false)
        }

    }

    /**
     * 获取就诊人认证id
     */
    fun requestPatientId(context: Context?, phoneNo: String?, callback: (Boolean, PatIdRes?) -> Unit) {
        // Uses the message bundle and options from `data` together with the phoneNo argument.
        PatientRequest2.perfectPatient(context, phoneNo, data?.msgBundleData, data?.options, AuthPatIdListener(callback) as IHttpRequestListener<PatIdRes?>)
    }

    private class AuthPatIdListener(private val callback: (Boolean, PatIdRes?) -> Unit) : IHttpRequestListener<PatIdRes> {
        override fun onSuccess(data: PatIdRes?, list: List<PatIdRes>?, msg: String?) {
            this.callback?.invoke(true,data)
        }

        override fun onFail(errCode: String?, msg: String?) {
            this.callback?.invoke(false,null)
        }

    }

    /**
     * 绑定就诊人
     * @param context
     * @param phoneNo
     * @param callback
     */
    fun bindPatient(context: Context?, phoneNo: String?, callback: (Boolean, PatBindRes?) -> Unit) {
        // Binding uses data.patientInfoAdd rather than the message bundle.
        PatientRequest2.bindPatientWithPhone(context, data?.patientInfoAdd, phoneNo, AuthPatBindListener(callback) as IHttpRequestListener<PatBindRes?>)
    }

    private class AuthPatBindListener(private val callback: (Boolean, PatBindRes?) -> Unit) : IHttpRequestListener<PatBindRes> {
        override fun onSuccess(data: PatBindRes?, list: List<PatBindRes>?, msg: String?) {
            this.callback?.invoke(true,data)
        }

        override fun onFail(errCode: String?, msg: String?) {
            this.callback?.invoke(false,null)
        }
    }

    /**
     * 就诊人是否同意授权
     * @param context
     * @param accessPatId
     * @param callback
     */
    fun confirmPatientAuth(context: Context?, accessPatId: String?, callback: (Boolean) -> Unit) {
        // Only a success flag reaches the caller; AuthBoolResultListener behaves the same as
        // AuthBoolListener.
        PatientRequest2.authorizePatient(context, accessPatId, data?.msgBundleData, data?.options, AuthBoolResultListener(callback) as IHttpRequestListener<String?>)
    }

    private class AuthBoolResultListener(private val callback: (Boolean) -> Unit) : IHttpRequestListener<String> {
        override fun onSuccess(data: String?, list: List<String>?, msg: String?) {
            this.callback?.invoke(true)
        }

        override fun onFail(errCode: String?, msg: String?) {
            this.callback?.invoke(false)
        }

    }

    /**
     * 注销授权
     * @param context
     * @param patId
     * @param listener
     */
    fun unbindPatient(context: Context?, patId: Long?, listener: IHttpRequestListener<Boolean>) {
        // Reads nothing from `data` and passes the caller's listener through unwrapped, so that
        // listener sees error codes and the Boolean payload.
        PatientRequest2.unbindPatient(context, patId, listener)
    }

    /**
     * 获取验证码
     *
     * @param callback 回调函数
     */
    fun sendVerifyCode(context: Context?, callback: (Boolean) -> Unit) {
        // The bundle phone wins; patientInfoAdd.phoneNo is used only when the bundle or its phone
        // is null, and if both are null a null phone is sent.
        val phone: String? = data?.msgBundleData?.patientPhone ?: data?.patientInfoAdd?.phoneNo
        // The patient id always comes from the message bundle, even when the phone came from
        // patientInfoAdd.
        SystemSetRequest.verifyPatientSmsCode(context, phone, data?.msgBundleData?.patientId,
                WhiteCheckEnums.SmsCodeType.PAT_VCODE.typeVal, SmsCodeListener(callback))
    }

    /**
     * Any success counts as true, whatever Boolean the response carries in `data`.
     */
    private class SmsCodeListener(private val callback: (Boolean) -> Unit) : IHttpRequestListener<Boolean> {
        override fun onSuccess(data: Boolean?, list: List<Boolean>?, msg: String?) {
            this.callback?.invoke(true)
        }

        override fun onFail(errCode: String?, msg: String?) {
            this.callback?.invoke(false)
        }
    }

    /**
     * 患者自主 保存或者修改患者信息
     *
     * @param callback 回调函数
     */
    fun savePatientInfo(context: Context?, phoneNo: String?, callback: (Boolean, PatSaveRes?) -> Unit) {
        // Sends data.patientInfoAdd with phoneNo; the callback gets the PatSaveRes, or null on
        // failure.
        PatientRequest2.savePatient(context, data?.patientInfoAdd, phoneNo, AuthPatSaveListener(callback) as IHttpRequestListener<PatSaveRes?>)
    }

    private class AuthPatSaveListener(private val callback: (Boolean, PatSaveRes?) -> Unit) : IHttpRequestListener<PatSaveRes> {
        override fun onSuccess(data: PatSaveRes?, list: List<PatSaveRes>?, msg: String?) {
            this.callback?.invoke(true,data)
        }

        override fun onFail(errCode: String?, msg: String?) {
            this.callback?.invoke(false,null)
        }

    }
}
