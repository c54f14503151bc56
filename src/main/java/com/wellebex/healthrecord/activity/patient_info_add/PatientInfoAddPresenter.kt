/*
 * Validates and submits a new patient form. checkInputData copies the typed text from the view
 * into the shared patientInfoAdd object, runs local required-field checks, then asks the
 * repository for a server-side check. When that check passes, a dynamic config switch chooses
 * between saving the patient right away and opening the health-record auth page with the same
 * data. ID type, sex, birthday, patient type, country and province are checked but never copied
 * from the view, so they must already be set on patientInfoAdd before checkInputData runs.
 */
package com.wellebex.healthrecord.activity.patient_info_add

import android.text.TextUtils
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.enums.HealthRecordPageType
import com.wellebex.bridge.event.ErrorEvent
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.healthrecord.R
import com.wellebex.mvp.YtBasePresenter
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.request.PatientRequest2
import com.wellebex.systemset.netbiz.response.patient.PatSaveRes
import com.wellebex.systemset.utils.LanguageUtils
import app.config3.SysConfigCache
import de.greenrobot.event.EventBus

class PatientInfoAddPresenter : YtBasePresenter<PatientInfoAddRepository, PatientInfoAddView, PatientInfoAddViewModel>() {

    /**
     * No setup is done here; all work starts from checkInputData.
     */
    override fun init() {

    }

    /**
     * 证件号有效长度是否不足14位
     */
    fun isShortCardNo(cardNo: String?): Boolean {
        // An absent or empty number counts as not short, which makes the contact-person fields
        // optional.
        return if (cardNo.isNullOrEmpty()) {
            false
        } else {
            // Compares the masked length rather than the raw string length: a maskedLength of 13
            // gives true, 14 gives false.
            return DataMaskUtil.maskedLength(cardNo) < 14
        }
    }

    //校验就诊人信息
    private fun hasMissingInput(): Boolean {
        // Computed once up front; it decides whether the three contact-person fields below are
        // required.
        val isShortCardNo = isShortCardNo(extraData?.patientInfoAdd?.cardNo)
        // Checks run in a fixed order and stop at the first failing field, so the user sees one
        // toast at a time; true is returned only after every earlier required field has passed.
        if (extraData?.patientInfoAdd?.cardNoType.isNullOrEmpty()) {
            ToastHelper.showToast(context?.getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_toast_select_id_type, R.string.hs_healthrecord_toast_select_id_type_en)))
            return false
        } else if (extraData?.patientInfoAdd?.sex.isNullOrEmpty()) {
            ToastHelper.showToast(context?.getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_toast_select_sex, R.string.hs_healthrecord_toast_select_sex_en)))
            return false
        } else if (extraData?.patientInfoAdd?.birthDay.isNullOrEmpty()) {
            ToastHelper.showToast(context?.getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_toast_select_birth, R.string.hs_healthrecord_toast_select_birth_en)))
            return false
        } else if (extraData?.patientInfoAdd?.phoneNo.isNullOrEmpty()) {
            ToastHelper.showToast(context?.getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_toast_input_phone, R.string.hs_healthrecord_toast_input_phone_en)))
            return false
        } else if (extraData?.patientInfoAdd?.patType.isNullOrEmpty()) {
            ToastHelper.showToast(context?.getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_toast_select_pat_type, R.string.hs_healthrecord_toast_select_pat_type_en)))
            return false
        } else if (extraData?.patientInfoAdd?.countryCurrent.isNullOrEmpty()) {
            ToastHelper.showToast(context?.getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_toast_select_country, R.string.hs_healthrecord_toast_select_country_en)))
            return false
        } else if (extraData?.patientInfoAdd?.provinceCurrent.isNullOrEmpty()) {
            ToastHelper.showToast(context?.getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_toast_select_area, R.string.hs_healthrecord_toast_select_area_en)))
            return false
        } else if (extraData?.patientInfoAdd?.addressCurrent.isNullOrEmpty()) {
            ToastHelper.showToast(context?.getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_toast_input_address, R.string.hs_healthrecord_toast_input_address_en)))
            return false
        } else if (extraData?.patientInfoAdd?.foreignName.isNullOrEmpty()) {
            // From here the first empty contact field ends the check: with a card number that is
            // not short it returns true without looking at the contact fields after it, and with a
            // short one it shows a toast and fails.
            return if (isShortCardNo) {
                ToastHelper.showToast(context?.getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_toast_input_contact_name, R.string.hs_healthrecord_toast_input_contact_name_en)))
                false
            } else {
                true
            }
        } else if (extraData?.patientInfoAdd?.foreignCardNo.isNullOrEmpty()) {
            return if (isShortCardNo) {
                ToastHelper.showToast(context?.getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_toast_input_contact_idcard, R.string.hs_healthrecord_toast_input_contact_idcard_en)))
                false
            } else {
                true
            }
        } else if (extraData?.patientInfoAdd?.foreignPhone.isNullOrEmpty()) {
            return if (isShortCardNo) {
                ToastHelper.showToast(context?.getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_toast_input_contact_phone, R.string.hs_healthrecord_toast_input_contact_phone_en)))
                false
            } else {
                true
            }
        } else {
            // Every field is filled, including all three contact fields.
            return true
        }
    }

    fun checkInputData() {
        //存储用户界面上填写的数据
        extraData?.patientInfoAdd?.phoneNo = view?.phoneNo
        extraData?.patientInfoAdd?.addressCurrent = view?.addressCurrent
        extraData?.patientInfoAdd?.foreignName = view?.foreignName
        extraData?.patientInfoAdd?.foreignCardNo = view?.foreignCardNo
        extraData?.patientInfoAdd?.foreignPhone = view?.foreignPhone
        extraData?.patientInfoAdd?.chnName = view?.chnName
        // A false result means a check failed and its toast has already been shown, so nothing is
        // sent.
        if (!hasMissingInput()) {
            return
        }
        view?.showLoading(true)
        // Loading is shown before the server-side check, and the callback calls showEmpty(true)
        // first whatever the result.
        model?.checkPatientInfo(context) { isSuccess, errMsg ->
            view?.showEmpty(true)
            if (isSuccess) {
                //配置开启人脸核验时直接保存就诊人 否则跳转认证页
                val configValue = SysConfigCache.getConfigValue(DynamicConfigEnum.ADD_PAT_NEED_FACEVERIFY)

                // Only the exact string "1" selects the direct save; null, empty or any other
                // value opens the auth page.
                if (!TextUtils.isEmpty(configValue) && "1" == configValue) {
                    PatientRequest2.savePatient(context,
                            extraData?.patientInfoAdd,
                            "",
                            object : IHttpRequestListener<PatSaveRes?> {
                                override fun onSuccess(res: PatSaveRes?, result: MutableList<PatSaveRes?>?, message: String?) {
                                    // A "Y" flag makes the code unbind the new patient before
                                    // opening its info page; on this path no ErrorEvent is posted
                                    // and the current screen is not finished.
                                    if ("Y" == res?.hasCanFaceAuth) {
                                        // res is non-null here because the "Y" comparison can only
                                        // match a non-null response.
                                        PatientRequest2.unbindPatient(context, res.patId, object : IHttpRequestListener<Boolean> {
                                            override fun onSuccess(t: Boolean?, result: MutableList<Boolean>?, message: String?) {
                                                RouterFacade.build("/patient/PatientInfoActivity").withLong("patId", res.patId).withString("documentId", null).withInt("bizType", 1).navigation()
                                            }

                                            override fun onFail(errorCode: String?, errorMessage: String?) {
                                                // An unbind failure opens the same page as a
                                                // success, so the unbind outcome does not change
                                                // navigation.
                                                RouterFacade.build("/patient/PatientInfoActivity").withLong("patId", res.patId).withString("documentId", null).withInt("bizType", 1).navigation()
                                            }
                                        })
                                    } else {
                                        RouterFacade.build("/patient/PatientInfoActivity").withLong("patId", res?.patId).withString("documentId", null).withInt("bizType", 1).navigation()
                                        // The event goes to the default EventBus before this
                                        // screen closes, for any subscriber listening for it.
                                        EventBus.getDefault().post(ErrorEvent())
                                        context?.finish()
                                    }
                                }

                                override fun onFail(errorCode: String?, errorMessage: String?) {
                                    // A failed save only shows the message, and the form stays
                                    // open for another attempt.
                                    ToastHelper.showToast(errorMessage)
                                }
                            })
                } else {
                    // The collected form data travels as a Parcelable together with the
                    // PATIENT_ADD page type, so the auth page continues with the same patient
                    // data.
                    RouterFacade.build("/healthRecord/HealthRecordAuthActivity")
                            .withParcelable("patientInfoAdd", extraData?.patientInfoAdd)
                            .withInt("pageType", HealthRecordPageType.PATIENT_ADD.type)
                            .navigation()
                }
            } else {
                // A failed server-side check shows the repository's error message and leaves the
                // form as it is.
                ToastHelper.showToast(errMsg)
            }
        }
    }

}
