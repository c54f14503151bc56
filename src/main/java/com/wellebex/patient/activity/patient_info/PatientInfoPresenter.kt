/*
 * Drives the patient detail screen: each method shows a loading state, fires one model request,
 * then calls showEmpty and renders data, a status view, a message or a dialog.
 * verifyMedicalInsurance reuses the card-based request, hands off to PaymentHelper, and returns
 * here through InsuranceCallback and bindMedicalInsurance. Shared state lives on extraData, where
 * queryMode is stored before card-based requests and patientInfo supplies the insurance fields.
 */
package com.wellebex.patient.activity.patient_info

import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.utils.DialogUtils
import com.wellebex.medical.insurance.utils.PaymentHelper
import com.wellebex.mvp.YtBasePresenter
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.response.patient.PatientDetailRes
import com.wellebex.systemset.netbiz.response.patient.PatientInfoRes
import app.config3.SysConfigCache

/**
 * 就诊人详情
 */
class PatientInfoPresenter :
    YtBasePresenter<PatientInfoPresenter2, PatientInfoView, PatientInfoModel>() {
    override fun init() {

    }

    /**
     * Callbacks pass showEmpty the same false given to showLoading. Status view 0 means data
     * arrived, 2 an empty reply, and 1 a failure; only that failure view gets a retry handler.
     */
    fun loadPatientInfo() {
        view?.showLoading(false)
        model?.loadPatientInfo(context,object : IHttpRequestListener<PatientInfoRes> {
            override fun onSuccess(
                data: PatientInfoRes?,
                dataList: MutableList<PatientInfoRes>?,
                html: String?
            ) {
                view?.showEmpty(false)
                if(data!=null){
                    view?.getStatusView(0)
                    view?.showPatientInfo(data)
                }else{
                    view?.getStatusView(2)
                }
            }

            override fun onFail(
                errCode: String?,
                errMsg: String?
            ) {
                view?.showEmpty(false)
                view?.getStatusView(1)?.setOnClickListener(RetryClickListener(this@PatientInfoPresenter))
            }
        })
    }

    /**
     * Same handling as loadPatientInfo but through the card-based request; its failure view gets
     * RefreshClickListener, which reloads via loadPatientInfo.
     */
    fun loadPatientInfoAsOther() {
        view?.showLoading(false)
        extraData?.queryMode = "0"
        model?.loadPatientInfoWithCard(context,object : IHttpRequestListener<PatientInfoRes> {
            override fun onSuccess(
                data: PatientInfoRes?,
                dataList: MutableList<PatientInfoRes>?,
                html: String?
            ) {
                view?.showEmpty(false)
                if(data!=null){
                    view?.getStatusView(0)
                    view?.showPatientInfo(data)
                }else{
                    view?.getStatusView(2)
                }
            }

            override fun onFail(
                errCode: String?,
                errMsg: String?
            ) {
                view?.showEmpty(false)
                view?.getStatusView(1)?.setOnClickListener(RefreshClickListener(this@PatientInfoPresenter))
            }
        })
    }

    //查询当前就诊人医保
    fun verifyMedicalInsurance() {
        view?.showLoading(true)
        // This flow differs from loadPatientInfoAsOther only by storing "1" instead of "0" before
        // the shared card-based request.
        extraData?.queryMode = "1"
        model?.loadPatientInfoWithCard(context,object : IHttpRequestListener<PatientInfoRes> {
            override fun onSuccess(
                data: PatientInfoRes?,
                dataList: MutableList<PatientInfoRes>?,
                html: String?
            ) {
                view?.showEmpty(true)
                // A null reply or an empty card number means no insurance is bound yet; a
                // non-empty number is shown as a message and binding is skipped.
                if(data?.medInsCardNo.isNullOrEmpty()){
                     //当前就诊人信息所选择的证件类型
                    //获取当前就诊人的证件类型
                    val cardType:String  =extraData?.patientInfo?.cardNoType ?: ""
                    // Binding may start only when the patient's document type is non-empty and
                    // equals one of the codes in the configured document type value; otherwise a
                    // reminder dialog is shown.
                    if (SysConfigCache.hasConfigCode(DynamicConfigEnum.MEDICAL_INSURANCE_DOCUMENT_TYPE, cardType)) {
                        // context must be non-null or !! throws. The check above reads the fresh
                        // reply, but the identity fields passed here come from
                        // extraData.patientInfo.
                        PaymentHelper.startPay(
                            context!!,
                            extraData?.patientInfo?.cardNoType,
                            extraData?.patientInfo?.cardNo,
                            extraData?.patientInfo?.patName,
                            extraData?.patientInfo?.patId.toString(),
                            extraData?.patientInfo?.phoneNo,
                            SysConfigCache.getConfigValue(DynamicConfigEnum.MEDICARE_BUS_INIT_BASE_URL),
                            InsuranceCallback(this@PatientInfoPresenter)
                        )
                    } else {
                        view?.showEmpty(true)
                        // The configured reminder is a format template; with one %s, it becomes a
                        // sentence naming the patient's document type description.
                        DialogUtils.showSingleButtonText(
                            context,
                            String.format(
                                SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_MEDICARE_DOCUMENT_TYPE_POP),
                                extraData?.patientInfo?.cardNoTypeDesc
                            ), "我知道了"
                        )
                    }
                }else{
                    view?.showMessage(data?.medInsCardNo)
                }
            }

            override fun onFail(
                errCode: String?,
                errMsg: String?
            ) {
                // A failed check only calls showEmpty; no message is shown.
                view?.showEmpty(true)
            }
        })
    }

    /**
     * 绑定医保
     */
    fun bindMedicalInsurance(certNo: String?) {
        // Reached from InsuranceCallback.onQrCode; if the model reports the patient bound, its
        // card number is shown, otherwise showEmpty(true) is called.
        model?.queryMedicalInsurance(context,certNo) { isBound, data ->
            if (isBound) {
                view?.showMessage(data?.medInsCardNo)
            } else {
                view?.showEmpty(true)
            }
        }
    }

    /**
     * 解绑医保
     */
    fun unbindMedicalInsurance() {
        view?.showLoading(true)
        // The returned Boolean isn't read: any success calls showProgress.
        model?.checkPatientBound(context,object : IHttpRequestListener<Boolean> {
            override fun onSuccess(
                data: Boolean?,
                dataList: MutableList<Boolean>?,
                html: String?
            ) {
                view?.showEmpty(true)
                view?.showProgress()
            }

            override fun onFail(
                errCode: String?,
                errMsg: String?
            ) {
                view?.showEmpty(true)
            }
        })
    }

    /**
     * 重新认证
     */
    fun rebindMedicalInsurance() {
        view?.showLoading(true)
        // Mirrors unbindMedicalInsurance with the certification check; success calls hideProgress
        // whatever Boolean returns.
        model?.checkPatientCertified(context,  object : IHttpRequestListener<Boolean> {
            override fun onSuccess(
                data: Boolean?,
                dataList: MutableList<Boolean>?,
                html: String?
            ) {
                view?.showEmpty(true)
                view?.hideProgress()
            }

            override fun onFail(
                errCode: String?,
                errMsg: String?
            ) {
                view?.showEmpty(true)
            }
        })
    }

    /**
     * 获取就诊人信息
     */
    fun loadPatientDetail() {
        view?.showLoading(true)
        // The detail is passed on even when the reply's data is null.
        model?.loadPatientDetail(context, object : IHttpRequestListener<PatientDetailRes> {
            override fun onSuccess(
                data: PatientDetailRes?,
                dataList: MutableList<PatientDetailRes>?,
                html: String?
            ) {
                view?.showEmpty(true)
                view?.showPatientDetail(data)
            }

            override fun onFail(
                errCode: String?,
                errMsg: String?
            ) {
                view?.showEmpty(true)
            }
        })
    }


    /**
     * isLoading decides both whether loading is shown now and whether QrCodeRequestListener clears
     * it; with false the code is refreshed silently.
     */
    fun loadQrCode(isLoading: Boolean) {
        if (isLoading) {
            view?.showLoading(true)
        }
        model?.loadPatientQrCode(context,QrCodeRequestListener(isLoading, this))
    }

    fun updatePatientType(patientType: Int){
        view?.showLoading(true)
        // Success reports the requested patientType, not a value from the reply; failure passes
        // code and message to showError.
        model?.updatePatientStatus(context,patientType, object : IHttpRequestListener<Boolean> {
            override fun onSuccess(
                data: Boolean?,
                dataList: MutableList<Boolean>?,
                html: String?
            ) {
                view?.showEmpty(true)
                view?.showFaceAuthCount(patientType)
            }
            override fun onFail(
                errCode: String?,
                errMsg: String?
            ) {
                view?.showEmpty(true)
                view?.showError(errCode, errMsg)
            }
        })
    }
}
