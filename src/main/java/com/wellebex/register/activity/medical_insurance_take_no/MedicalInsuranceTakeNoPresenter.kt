/*
 * Runs the medical-insurance take-number screen: it loads the patient's registrations, starts the
 * insurance payment flow and pre-registers a chosen registration, and checks a pre-registration by
 * its id. Patient fields come from extraData (TakeNoParams), requests go through the TakeNoModel
 * in model, and results reach the screen only through TakeNoView. MIPreTakeNo and MITakeNo turn
 * loading on first and call showEmpty(true) once the model answers, whether or not it succeeded.
 */
package com.wellebex.register.activity.medical_insurance_take_no

import callback.MedicalInsuranceCallback
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.medical.insurance.utils.PaymentHelper
import com.wellebex.mvp.YtBasePresenter
import com.wellebex.systemset.netbiz.response.register.MedicalChangeRegisterRes
import app.config3.SysConfigCache

class MedicalInsuranceTakeNoPresenter: YtBasePresenter<TakeNoModel,TakeNoView,TakeNoParams>() {
    override fun init() {

    }

    /**
     *  医保叫号预挂号
     *  启动医保服务，成功后使用返回的数据调用医保预挂号接口，成功后显示预挂号结果
     */
    fun MIPreTakeNo(res: MedicalChangeRegisterRes?) {
        view?.showLoading(true)
        // Patient card, name, id and phone come from the launch parameters, and the insurance
        // service base URL comes from the dynamic config cache; context!! throws if the presenter
        // has no context.
        PaymentHelper.startPay(
                context!!,
                extraData?.patInfo?.cardNoType,
                extraData?.patInfo?.cardNo,
                extraData?.patInfo?.patName,
                extraData?.patId.toString(),
                extraData?.patInfo?.phoneNo,
                SysConfigCache.getConfigValue(DynamicConfigEnum.MEDICARE_BUS_INIT_BASE_URL),
                object: MedicalInsuranceCallback {
                    override fun onQrCode(data: String?) {
                        // The string returned by the payment flow is passed on as the
                        // pre-registration info, together with the registration the user chose.
                        model?.requestMedInsuPreRegister(context,data,res){
                            result, medInsuPreRes ->
                            if(result)
                                view?.showPreRegResult(medInsuPreRes)
                            // Runs after both success and failure, so the loading state always
                            // ends once the request answers.
                            view?.showEmpty(true)
                        }
                    }

                    override fun onFail(code: String?, msg: String?) {
                        view?.showEmpty(true)
                        // Shows the raw failure code and message to the user; no request is sent
                        // in this case.
                        ToastHelper.showToast("code:$code  result:$msg")
                    }

                    override fun onVerified() {
                        // Verification is a midway step, so loading is shown again until onQrCode
                        // or onFail arrives.
                        view?.showLoading(true)
                    }

                }
        )
    }

    // 根据 mregId 查询预挂号结果
    fun MITakeNo(mregId: Long?){
        view?.showLoading(true)
        // Only the success flag is used; the returned pre-registration data is ignored here.
        model?.requestPreRegByMregId(context,mregId){result,medInsuPreRes ->
            if(result) view?.showMregSuccess()
            view?.showEmpty(true)
        }
    }

    /**
     * Shows no loading indicator, unlike the other two calls; a failed request shows the failure
     * view instead of the list.
     */
    fun getMedicalInsuranceTakeNoList(){
        model?.requestTakeNoList(context){ result,list->
            if(result)
                view?.showTakeNoList(list)
            else
                view?.showLoadListFailed()
        }
    }
}
