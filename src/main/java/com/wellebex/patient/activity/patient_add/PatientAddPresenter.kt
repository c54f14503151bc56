/*
 * Drives the add-patient submit: onSubmit resets the form, validates relation, name and card
 * number in the bound extra data, shows loading, then has the model verify the patient. The
 * verification result chooses a direct bind through PatientRequest2, one of three pages reached
 * through RouterFacade, or a toast, and each page receives a fresh PatientInfoAddData.
 * AddPatientListener reports the bind outcome through EventBus and, on success, opens the patient
 * centre.
 */
package com.wellebex.patient.activity.patient_add

import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.enums.HealthRecordPageType
import com.wellebex.bridge.event.ErrorEvent
import com.wellebex.mvp.YtBasePresenter
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.patient.R
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.request.PatientRequest2
import com.wellebex.systemset.netbiz.response.patient.PatBindRes
import com.wellebex.systemset.netbiz.response.patient.PatVerifyRes
import com.wellebex.systemset.netbiz.response.patient.PatientDetailRes
import com.wellebex.systemset.netbiz.response.patient.PatientInfoAddData
import com.wellebex.udb.event.FinishActivityEvent
import de.greenrobot.event.EventBus

class PatientAddPresenter : YtBasePresenter<PatientAddModel, PatientAddView, PatientAddData>() {

    override fun init() {
    }

    /**
     * 检查输入
     * @return Boolean
     */
    private fun validateInput(): Boolean {
        // Checks run in a fixed order and stop at the first gap, so only one toast shows; an empty
        // string fails like null, but whitespace such as " " passes.
        if (extraData?.relation == null) {
            ToastHelper.showToast(R.string.wellebex_patient_add_relative_toast)
            return false
        }
        if (extraData?.patName.isNullOrEmpty()) {
            ToastHelper.showToast(R.string.wellebex_patient_add_name_toast)
            return false
        }
        if (extraData?.cardNo.isNullOrEmpty()) {
            ToastHelper.showToast(R.string.wellebex_patient_add_card_toast)
            return false
        }
        return true
    }

    /**
     * 获取就诊人详情
     */
    private fun loadPatientDetail() {
        model?.getPatientDetail(context) { result, patientDetailRes ->
            if (result) {
                patientDetailRes?.relation = extraData?.relation
                openHealthRecordCreate(patientDetailRes, HealthRecordPageType.BIND.type)
                view?.showEmpty(true)
            } else {
                view?.showEmpty(true)
            }
        }
    }

    /**
     * 绑定就诊人请求回调
     */
    class AddPatientListener : IHttpRequestListener<PatBindRes?> {
        /**
         * Posts FinishActivityEvent(true) and ErrorEvent before opening the patient centre. If data
         * is null, patId and documentId go to the route as null.
         */
        override fun onSuccess(data: PatBindRes?, list: List<PatBindRes?>?, content: String?) {
            EventBus.getDefault().post(FinishActivityEvent(true, null))
            EventBus.getDefault().post(ErrorEvent())
            // 进入就诊人中心
            RouterFacade.build("/patient/PatientInfoActivity")
                .withLong("patId", data?.patId)
                .withString("documentId", data?.documentId)
                .withInt("bizType", 1)
                .navigation()
        }

        /**
         * Failure only posts FinishActivityEvent with false; no route opens and errorNo and
         * errorMessage are not shown here.
         */
        override fun onFail(errorNo: String?, errorMessage: String?) {
            EventBus.getDefault().post(FinishActivityEvent(false, null))
        }
    }

    /**
     * 打开健康档案创建页
     * @param patientDetail PatientDetailRes 就诊人详情
     * @param patNewOldType Int 页面类型
     */
    private fun openHealthRecordCreate(
        patientDetail: PatientDetailRes?,
        patNewOldType: Int?,
    ) {
        RouterFacade.build("/healthRecord/HealthRecordCreateActivity")
            .withObject("patientDetail", patientDetail)
            .withInt("pageType", patNewOldType)
            .navigation()
    }

    /**
     * 添加就诊人
     * @param addData PatientInfoAddData
     */
    private fun addPatient(addData: PatientInfoAddData) {
        PatientRequest2.bindPatientWithPhone(context, addData, null, AddPatientListener())
    }

    /**
     * 点击添加就诊人
     */
    fun onSubmit() {
        // resetFormState runs before validation, so it is called even when a check then fails and
        // returns.
        view?.resetFormState()
        if (!validateInput()) {
            return
        }
        // Loading shows only after input passes; every completion path of the verify callback
        // below calls showEmpty(true).
        view?.showLoading(true, null)
        model?.verifyPatient(context) { result: Boolean, res: PatVerifyRes? ->
            if (result) {
                // 根据证件号和姓名 获取就诊人信息
                view?.showEmpty(true)
                // The response type is stored on the extra data before branching, so it stays
                // readable after this callback; a null response stores null and falls to the last
                // branch.
                extraData?.patNewOldType = res?.patNewOldType
                // Exact string match: any other value, including null, goes to the patient-info
                // entry page.
                if (extraData?.patNewOldType == "1") {
                    // Both conditions must hold: "Y" matches case-sensitively and cardNoType must
                    // be non-empty; for example "Y" with an empty cardNoType falls to the
                    // phone-number check instead.
                    if ("Y" == res?.hasCanFaceAuth && !res?.cardNoType.isNullOrEmpty()) {
                        //支持人脸认证且证件类型不为空时，进入人脸/手机号流程
                        if (res?.isWhitePat == true) {
                            //白名单就诊人直接绑定
                            val addData = PatientInfoAddData()
                            // Whitelisted patients skip the authorisation pages and go straight to
                            // the bind request with the verified phone number and card type.
                            addData.phoneNo = res?.phoneNo
                            addData.patName = extraData?.patName
                            addData.cardNo = extraData?.cardNo
                            addData.cardNoType = res?.cardNoType
                            addData.relation = extraData?.relation
                            addPatient(addData)
                        } else {
                            // Non-whitelisted patients get the same fields but go to the page that
                            // chooses face or phone authorisation instead of binding now.
                            val addData = PatientInfoAddData()
                            addData.phoneNo = res?.phoneNo
                            addData.patName = extraData?.patName
                            addData.cardNo = extraData?.cardNo
                            addData.cardNoType = res?.cardNoType
                            addData.relation = extraData?.relation
                            // 进入选择授权方式页
                            RouterFacade.build("/healthRecord/SelFaceOrPhoneAuthActivity")
                                .withObject("patientInfoAdd", addData)
                                .navigation()
                        }
                    } else {
                        // Without a phone number from verification the flow ends at a toast and no
                        // page opens.
                        if (res?.phoneNo.isNullOrEmpty()) {
                            ToastHelper.showToast("该就诊人在医院手机号缺失，请先前往医院线下处理")
                        } else {
                            val addData = PatientInfoAddData()
                            addData.phoneNo = res?.phoneNo
                            addData.patName = extraData?.patName
                            addData.cardNo = extraData?.cardNo
                            addData.cardNoType = res?.cardNoType
                            addData.relation = extraData?.relation
                            // 进入授权页
                            RouterFacade.build("/healthRecord/HealthRecordAuthActivity")
                                .withInt("pageType", HealthRecordPageType.PATIENT_BIND.type)
                                .withObject("patientInfoAdd", addData)
                                .navigation()
                        }
                    }
                } else {
                    view?.showEmpty(true)
                    // 进入就诊人信息添加页
                    val addData = PatientInfoAddData()
                    // Unlike the other branches, phoneNo and cardNoType stay unset because the
                    // response is not used here.
                    addData.cardNo = extraData?.cardNo
                    addData.patName = extraData?.patName
                    addData.relation = extraData?.relation
                    RouterFacade.build("/healthRecord/PatientInfoAddActivity")
                        .withObject("patientInfoAdd", addData)
                        .navigation()
                }
            } else {
                // A verify failure only triggers showEmpty, with no toast or retry.
                view?.showEmpty(true)
            }
        }
    }

}
