/*
 * Offers a choice between face and SMS verification for a patient, and the injected bizType
 * decides what each choice does (0 bind, 1 update, 2 new record). initEvents injects the extras,
 * sets localized texts, applies config-driven hints and visibility, wires both buttons and
 * registers on EventBus. With bizType 0 the face button binds directly through verifyAndBind; any
 * other value loads the patient detail and opens the medical record page. The phone button opens
 * the auth page with a page type taken from bizType. A PatientBindSuccessEvent posted by a later
 * page closes this one.
 */
package com.wellebex.healthrecord.activity

import app.callback2.ConfirmCallback
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.enums.HealthRecordPageType
import com.wellebex.bridge.event.ErrorEvent
import com.wellebex.bridge.utils.DialogUtils
import com.wellebex.healthrecord.R
import com.wellebex.healthrecord.databinding.HsActivityHealthrecordSelFaceOrPhoneAuthBinding
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.request.PatientRequest2
import com.wellebex.systemset.netbiz.response.patient.PatBindRes
import com.wellebex.systemset.netbiz.response.patient.PatientDetailRes
import com.wellebex.systemset.netbiz.response.patient.PatientInfoAddData
import com.wellebex.systemset.utils.LanguageUtils
import com.wellebex.udb.event.FinishActivityEvent
import app.config3.SysConfigCache
import de.greenrobot.event.EventBus
import event.PatientBindSuccessEvent

@Route(path = "/healthRecord/SelFaceOrPhoneAuthActivity")
class SelFaceOrPhoneAuthActivity : WellebexBaseActivity() {
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    @HsAutowired
    var patientInfoAdd : PatientInfoAddData? = null

    @HsAutowired
    var patId: Long? = null

    /**
     * This is lateinit, so reading it before createContentView assigns it throws.
     */
    lateinit var binding: HsActivityHealthrecordSelFaceOrPhoneAuthBinding

    // 0：绑定，1：修改，2：建档
    @HsAutowired
    var bizType: Int? = 0

    /**
     * Binds using the patient data alone, with null as the extra argument. On success it posts
     * FinishActivityEvent(true, null) and ErrorEvent, opens the patient info page with bizType 1,
     * and finishes.
     */
    private fun verifyAndBind() {
        showProgress(this)
        PatientRequest2.bindPatientWithPhone(this,patientInfoAdd,null,object : IHttpRequestListener<PatBindRes?> {
            override fun onSuccess(data: PatBindRes?, dataList: List<PatBindRes?>?, busiCode: String?) {
                dismissProgress()
                EventBus.getDefault().post(FinishActivityEvent(true, null))
                EventBus.getDefault().post(ErrorEvent())
                RouterFacade.build("/patient/PatientInfoActivity")
                    .withLong("patId", data?.patId)
                    .withString("documentId", data?.documentId)
                    .withInt("bizType", 1)
                    .navigate()
                finish()
            }

            override fun onFail(errorCode: String?, errorMsg: String?) {
                dismissProgress()
                // The failure event is posted for every error code, before the special case below
                // is checked.
                EventBus.getDefault().post(FinishActivityEvent(false, null))
                // 该错误码下弹窗提示，确认后跳转完善手机号页面
                if("602120004130005" == errorCode){
                    // Each label is chosen between the Chinese and English resource through
                    // LanguageUtils, and the dialog body is the server's errorMsg.
                    val title = this@SelFaceOrPhoneAuthActivity.getString(LanguageUtils.pickByLanguage(R.string.wellebex_common_tip_title, R.string.wellebex_common_tip_title_en))
                    val leftBtnTxt = getString(LanguageUtils.pickByLanguage(R.string.wellebex_common_cancel_hint, R.string.wellebex_common_cancel_hint_en))
                    val rightBtnTxt =  getString(LanguageUtils.pickByLanguage(R.string.wellebex_common_confirm_hint, R.string.wellebex_common_confirm_hint_en))
                    DialogUtils.showDoubleButtonDialog(this@SelFaceOrPhoneAuthActivity,title,errorMsg,leftBtnTxt,rightBtnTxt, object : ConfirmCallback() { override fun onConfirm(create: Boolean) {
                        // Navigation happens only when the callback reports true; otherwise
                        // nothing more is done. If the perfect-phone page then binds, its
                        // PatientBindSuccessEvent finishes this page.
                        if(create){
                            RouterFacade.build("/healthRecord/PerfectPhoneNumActivity")
                                .withParcelable("patientInfoAdd", patientInfoAdd)
                                .navigate()
                        }
                    } })
                }
            }

        })
    }

    private fun bindClickListeners() {
        binding.faceAuthButton.setOnClickListener { view: View -> this.onFaceAuthClick(view) }
        binding.phoneAuthButton.setOnClickListener { view: View -> this.onPhoneAuthClick(view) }
    }

    private fun onFaceAuthClick(view: View?) {
        // A null bizType takes the record path, the same as 1 or 2; only exactly 0 binds directly.
        if (bizType == null || bizType != 0){
            openMedicalRecord()
        }else{
            verifyAndBind()
        }
    }

    private fun onPhoneAuthClick(view: View?) {
        // For example, bizType 0 gives PATIENT_BIND and 1 gives MEDICAL_RECORD_EDIT, while 2, null
        // or any other value falls to MEDICAL_RECORD_ADD.
        val pageType = when (bizType) {
            0 -> HealthRecordPageType.PATIENT_BIND.type
            1 -> HealthRecordPageType.MEDICAL_RECORD_EDIT.type
            else -> HealthRecordPageType.MEDICAL_RECORD_ADD.type
        }
        val phoneNo = patientInfoAdd?.phoneNo
        // A null or empty phone number on the patient data stops here with a localized toast, and
        // nothing is opened.
        if (phoneNo.isNullOrEmpty()){
            ToastHelper.showToast(getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_phone_missing_toast ,R.string.hs_healthrecord_phone_missing_toast_en)))
            return
        }
        RouterFacade.build("/healthRecord/HealthRecordAuthActivity")
            .withInt("pageType", pageType)
            .withLong("patId",patId)
            .withParcelable("patientInfoAdd", patientInfoAdd)
            .navigate()
    }

    private fun applyDynamicConfig() {
        // Each known bizType reads its own reminder key; null or any other value gives no hint.
        val extractConfigValue: String? = when (bizType) {
            0 -> SysConfigCache.getConfigValue(DynamicConfigEnum.HEALTH_RECORD_REMINDER_PAT_VERIFY_CHOOSE_BIND)
            1 -> SysConfigCache.getConfigValue(DynamicConfigEnum.HEALTH_RECORD_REMINDER_PAT_VERIFY_CHOOSE_UPDATE)
            2 -> SysConfigCache.getConfigValue(DynamicConfigEnum.HEALTH_RECORD_REMINDER_PAT_VERIFY_CHOOSE_BUILD_DOCUMENT)
            else -> null
        }
        if (extractConfigValue.isNullOrBlank()) {
            binding.hintText.visibility = View.GONE
        } else {
            binding.hintText.visibility = View.VISIBLE
            binding.hintText.text = extractConfigValue
        }
        val faceVerifyFlag = SysConfigCache.getConfigValue(DynamicConfigEnum.ADD_PAT_NEED_FACEVERIFY)
        // Only the exact value "1" hides the whole phone option and leaves just face verification.
        // A missing or different value leaves the layout as inflated.
        if (!TextUtils.isEmpty(faceVerifyFlag) && faceVerifyFlag == "1") {
            binding.phoneAuthLayout.visibility = View.GONE
        }
    }

    private fun openMedicalRecord() {
        showProgress(this)
        // Loads the detail by this page's patId, passing null as the second lookup argument.
        PatientRequest2.getPatientDetailByCode(this, patId,null, object : IHttpRequestListener<PatientDetailRes?> {
            override fun onSuccess(data: PatientDetailRes?, dataList: List<PatientDetailRes?>?, busiCode: String?) {
                dismissProgress()
                // The response's patId is overwritten before it is handed on, so the record page
                // gets the id this page was opened with.
                data?.patId = patId
                RouterFacade.build("/healthRecord/MedicalRecordActivity")
                    .withObject("patientDetail",data)
                    .withInt("bizType", when (bizType) {
                        1 -> HealthRecordPageType.MEDICAL_RECORD_EDIT.type
                        else -> HealthRecordPageType.MEDICAL_RECORD_ADD.type
                    })
                    .navigate()
            }

            override fun onFail(errorCode: String?, errorMsg: String?) {
                // A failure only clears the progress dialog, and no message is shown here.
                dismissProgress()
            }
        })
    }

    override fun createContentView(): View {
        // The layout is inflated with no parent, and the binding is kept so later methods reach
        // the views through it.
        binding = HsActivityHealthrecordSelFaceOrPhoneAuthBinding.bind(
            layoutInflater.inflate(
                layoutId, null, false
            )
        )
        return binding.root
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_healthrecord_sel_face_or_phone_auth
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        // Runs before applyDynamicConfig and the click handlers, so bizType, patId and
        // patientInfoAdd are set before they are read.
        RouterFacade.injectWithBundle(this, intent.extras)
        setTitle(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_auth_method_title, R.string.hs_healthrecord_auth_method_title_en))
        binding.faceAuthButton.setButtonText(getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_face_auth_btn ,R.string.hs_healthrecord_face_auth_btn_en)))
        binding.phoneAuthButton.setButtonText(getString(LanguageUtils.pickByLanguage(R.string.hs_healthrecord_sms_auth_btn ,R.string.hs_healthrecord_sms_auth_btn_en)))
        applyDynamicConfig()
        bindClickListeners()
        // This registration pairs with the guarded unregister in onDestroy. greenrobot EventBus
        // delivers onEventMainThread handlers on the main thread.
        EventBus.getDefault().register(this)
    }

    /**
     * Runs when a later page in the flow posts PatientBindSuccessEvent, closing this chooser.
     */
    fun onEventMainThread(event: PatientBindSuccessEvent) {
        finish()
    }

    override fun onDestroy() {
        // The isRegistered check skips unregister when this instance was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDestroy()
    }

    fun initData() {}
}
