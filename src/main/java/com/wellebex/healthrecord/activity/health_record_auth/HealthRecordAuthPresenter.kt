/*
 * Runs a verification-code screen in two steps. sendVerifyCode asks the model to send a code and,
 * on success, starts a 60-second countdown that reports the time left to the view.
 * submitVerifyCode checks the entered code and picks one model request by extraData.pageType. Each
 * request's callback clears the loading state and, on success, may post EventBus events, open
 * another route and finish the activity. The countdown timer is the only state this presenter
 * keeps, and onDestroy cancels it.
 */
package com.wellebex.healthrecord.activity.health_record_auth

import android.os.CountDownTimer
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.enums.HealthRecordPageType
import com.wellebex.bridge.event.ErrorEvent
import com.wellebex.bridge.event.SignalEvent
import com.wellebex.mvp.YtBasePresenter
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.router.RouterFacade
import com.wellebex.ui.edittext.CustomEditText
import de.greenrobot.event.EventBus
import event.PatientBindEvent

class HealthRecordAuthPresenter : YtBasePresenter<HealthRecordAuthPresenter2, HealthRecordAuthView, HealthRecordAuthParams>() {

    override fun init() {

    }

    /**
     * Null until a send succeeds; kept so onDestroy can cancel the countdown.
     */
    private var timer: VerifyCodeTimer? = null

    /**
     * Cancelling before super.onDestroy stops further ticks from being delivered once the
     * presenter is torn down.
     */
    override fun onDestroy() {
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * onTick passes false with the milliseconds left; onFinish passes true with 0.
     */
    inner class VerifyCodeTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            view?.onAuthStateChanged(true, 0)
        }

        override fun onTick(millisUntilFinished: Long) {
            view?.onAuthStateChanged(false, millisUntilFinished)
        }

    }

    /**
     * 发送验证码
     */
    fun sendVerifyCode() {
        view?.showLoading(true)
        model?.sendVerifyCode(context) {
            // Both outcomes clear the loading state; only success starts the countdown.
            if (it) {
                // A 60 * 1000 ms total with 1000 ms ticks gives the view about 60 updates,
                // counting down from near 60000 ms until onFinish reports true.
                timer = VerifyCodeTimer(60 * 1000, 1000)
                timer?.start()
                view?.showEmpty(true)
            } else {
                view?.showEmpty(true)
            }
        }
    }

    /**
     * 校验验证码
     */
    fun submitVerifyCode(userEtTextMsg: CustomEditText) {
        // Input that is only whitespace trims to empty and gets a toast before any loading
        // indicator is shown.
        val code = userEtTextMsg.text.toString().trim()
        if (code.isEmpty()) {
            ToastHelper.showToast("请输入验证码")
            return
        }
        view?.showLoading(true)
        // A null pageType matches none of the typed branches, so the else branch,
        // confirmPatientAuth, runs.
        val pageType = extraData?.pageType
        when {
            pageType == HealthRecordPageType.CREATE.type -> {
                model?.requestPatientId(context, code) { isSuccess, res ->
                    if (isSuccess) {
                        // Stored in the shared extraData before checkAuthState is called, so that
                        // follow-up request comes after the value is set.
                        extraData?.accessPatId = res?.accessPatId
                        model?.checkAuthState(context) {
                            if (it) {
                                EventBus.getDefault().post(SignalEvent())
                                context?.finish()
                                view?.showEmpty(true)
                            } else {
                                view?.showEmpty(true)
                            }
                        }
                    } else {
                        view?.showEmpty(true)
                    }
                }
            }
            pageType == HealthRecordPageType.PATIENT_ADD.type -> {
                model?.savePatientInfo(context, code) { isSuccess, res ->
                    view?.showEmpty(true)
                    if (isSuccess) {
                        // The null-safe comparison sends a null res or flag to the else branch.
                        // Reaching the first branch means res is non-null, so res.patId needs no
                        // safe call.
                        if ("Y" == res?.hasCanFaceAuth) {
                            checkPatientAuth(res.patId, null, 1)
                        } else {
                            openPatientInfo(res?.patId, null, 1)
                            // Unlike the face-auth path, this branch posts ErrorEvent and finishes
                            // straight away.
                            EventBus.getDefault().post(ErrorEvent())
                            context?.finish()
                        }
                    }
                }
            }
            pageType == HealthRecordPageType.PATIENT_BIND.type -> {
                model?.bindPatient(context, code) { isSuccess, res ->
                    view?.showEmpty(true)
                    if (isSuccess) {
                        // A failed bind only clears the loading state and leaves the screen open.
                        openPatientInfo(res?.patId, res?.documentId, 1)
                        EventBus.getDefault().post(PatientBindEvent())
                        EventBus.getDefault().post(ErrorEvent())
                        context?.finish()
                    }

                }
            }
            pageType == HealthRecordPageType.MEDICAL_RECORD_ADD.type -> {
                model?.loadPatientDetail(context, code) { isSuccess, res ->
                    view?.showEmpty(true)
                    if (isSuccess) {
                        // Copies the patId from the launch arguments onto the loaded detail before
                        // it is forwarded as patientDetail.
                        res?.patId = extraData?.patId
                        RouterFacade.build("/healthRecord/MedicalRecordActivity")
                                .withObject("patientDetail", res)
                                .withInt("bizType", HealthRecordPageType.MEDICAL_RECORD_ADD.type)
                                .navigation()
                        context?.finish()
                    }
                }
            }
            // Same flow as MEDICAL_RECORD_ADD; only the forwarded bizType differs.
            pageType == HealthRecordPageType.MEDICAL_RECORD_EDIT.type -> {
                model?.loadPatientDetail(context, code) { isSuccess, res ->
                    view?.showEmpty(true)
                    if (isSuccess) {
                        res?.patId = extraData?.patId
                        RouterFacade.build("/healthRecord/MedicalRecordActivity")
                                .withObject("patientDetail", res)
                                .withInt("bizType", HealthRecordPageType.MEDICAL_RECORD_EDIT.type)
                                .navigation()
                        context?.finish()
                    }
                }
            }
            else -> {
                model?.confirmPatientAuth(context, code) {
                    if (it) {
                        EventBus.getDefault().post(SignalEvent())
                        context?.finish()
                        view?.showEmpty(true)
                    } else {
                        view?.showEmpty(true)
                    }
                }
            }
        }
    }

    /**
     * Opens patient info after unbindPatient whether that request succeeds or fails, so navigation
     * never depends on its outcome.
     */
    private fun checkPatientAuth(patId: Long?, documentId: String?, bizType: Int) {
        view?.showLoading(true)
        model?.unbindPatient(context, patId, object : IHttpRequestListener<Boolean> {
            override fun onSuccess(data: Boolean?, dataList: MutableList<Boolean>?, html: String?) {
                view?.showEmpty(true)
                openPatientInfo(patId, documentId, bizType)
            }

            override fun onFail(errorCode: String?, errorMsg: String?) {
                view?.showEmpty(true)
                openPatientInfo(patId, documentId, bizType)
            }

        })
    }


    /**
     * patId and documentId may be null and are forwarded unchanged under the keys patId,
     * documentId and bizType.
     */
    private fun openPatientInfo(patId: Long?, documentId: String?, bizType: Int) {
        RouterFacade.build("/patient/PatientInfoActivity")
                .withLong("patId", patId)
                .withString("documentId", documentId)
                .withInt("bizType", bizType)
                .navigation()
    }


}
