/*
 * Shows one patient's details and the actions on that patient, using the MVP base: this activity
 * is the view, and the presenter loads data and calls back into the PatientInfoView methods.
 * initEvents sets the localized labels. If the model holds a patId, it also adds a toolbar item,
 * asks the presenter to load the patient, and wires the clicks. showPatientInfo stores the result
 * on extraData, where every click handler and the relation dialog later read it. It also fills the
 * masked fields, requests the QR code and parses supplement hints from the system config. EventBus
 * events, hideProgress and the toolbar item all trigger reloads, while showProgress posts list
 * events and closes the screen.
 */
package com.wellebex.patient.activity.patient_info

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.callback2.ConfirmCallback
import app.config3.SysConfigCache
import app.holder.LongHolder
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.dialog.BottomSingleStyleDialog.BottomSingleStyleDialog
import com.wellebex.bridge.dialog.BottomSingleStyleDialog.BottomSingleStyleDialog.OnItemSelectListener
import com.wellebex.bridge.dialog.BottomSingleStyleDialog.BottomSingleType
import com.wellebex.bridge.enums.HealthRecordPageType
import com.wellebex.bridge.event.ErrorEvent
import com.wellebex.bridge.event.SignalEvent
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.bridge.utils.DialogUtils
import com.wellebex.core.app.AppManager
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.mvp.YtMvpBindingActivity
import com.wellebex.patient.R
import com.wellebex.patient.databinding.HsActivityPatientInfoModulePatientBinding
import com.wellebex.patient.utils.PatientUtils
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.netbiz.response.InfoSuppleContentRes
import com.wellebex.systemset.netbiz.response.patient.PatientDetailRes
import com.wellebex.systemset.netbiz.response.patient.PatientInfoAddData
import com.wellebex.systemset.netbiz.response.patient.PatientInfoRes
import com.wellebex.systemset.netbiz.response.patient.PatientQrCodeRes
import com.wellebex.systemset.utils.LanguageUtils.pickByLanguage
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager
import com.wellebex.ui.materialdialogs.MaterialDialog
import com.wellebex.ui.materialdialogs.Theme
import de.greenrobot.event.EventBus
import org.json.JSONArray
import org.json.JSONException
import patientlist.PatientListChangedEvent

/**
 * Path the router uses to find this screen; navigation built with any other string will not reach
 * it.
 */
@Route(path = "/patient/PatientInfoActivity")
class PatientInfoActivity :
    YtMvpBindingActivity<PatientInfoPresenter2, PatientInfoView, PatientInfoPresenter, PatientInfoModel, HsActivityPatientInfoModulePatientBinding>(),
    PatientInfoView, IUserStatusListener {
    @JvmField
    @InjectView
    var wellebexToolBar: Toolbar? = null

    /**
     * Created on the first relation click and then reused; later opens only refresh which item is
     * selected.
     */
    private var relationDialog: BottomSingleStyleDialog? = null

    /**
     * One debounced listener is shared by six views. The when matches the clicked view by identity
     * against the binding's views, so a view not listed here does nothing; bindText has its own
     * listener.
     */
    private val clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View?) {
            // Reads the activity's binding once so every branch compares against the same
            // instance.
            val binding = binding
            when (v) {
                // Asks the presenter for the QR code with true, while showPatientInfo passes
                // false; what the flag changes is decided in the presenter.
                binding.qrCodeImage ->
                    setLoading(true)

                binding.relationInfo -> {
                    if (relationDialog == null) {
                        relationDialog = BottomSingleStyleDialog(this@PatientInfoActivity)
                        // Fills the dialog with the relation list and preselects the current
                        // relation's name. A null patientInfo or relation falls back to -1, the
                        // same fallback used wherever the relation name is shown.
                        relationDialog?.setDataMatchingText(
                            BottomSingleType.FOREIGNRE_LATION_TYPE,
                            PatientUtils.getRelationList(),
                            -1,
                            PatientUtils.getRelationName(extraData?.patientInfo?.relation ?: -1)
                        )
                        relationDialog?.setSelectListener(relationPickListener)

                        relationDialog?.setDialogTitle(
                            getString(
                                pickByLanguage(R.string.hs_patient_add_relation_text, R.string.hs_patient_add_relation_text_en)
                            )
                        )
                    }

                    // Runs on every open, not only on creation, so a relation changed since then
                    // (for example by showFaceAuthCount) is preselected.
                    relationDialog?.selectItemByText(
                        PatientUtils.getRelationName(
                            extraData?.patientInfo?.relation ?: -1
                        )
                    )
                    relationDialog?.show()
                }

                // Reachable only while faceAuthLayout is visible, that is when
                // hasShowFaceAuthButton was "Y" in the last load.
                binding.faceAuthText ->
                    presenter?.rebindMedicalInsurance()

                binding.moreInfoText -> {
                    // Copies contact and card fields from the loaded patient; all of them are null
                    // if showPatientInfo has not run yet.
                    val patientInfoAddData = PatientInfoAddData()
                    patientInfoAddData.phoneNo = extraData?.patientInfo?.phoneNo
                    patientInfoAddData.patName = extraData?.patientInfo?.patName
                    patientInfoAddData.cardNo = extraData?.patientInfo?.cardNo
                    patientInfoAddData.cardNoType = extraData?.patientInfo?.cardNoType
                    // Exactly "Y" opens the face-or-phone auth screen with bizType 1. Any other
                    // value, null included, opens the auth screen with the MEDICAL_RECORD_EDIT
                    // page type.
                    if ("Y" == extraData?.patientInfo?.hasCanFaceAuth) {
                        RouterFacade
                            .build("/healthRecord/SelFaceOrPhoneAuthActivity")
                            .withParcelable("patientInfoAdd", patientInfoAddData)
                            .withLong("patId", extraData?.patientInfo?.patId)
                            .withInt("bizType", 1)
                            .navigate()
                    } else {
                        RouterFacade
                            .build("/healthRecord/HealthRecordAuthActivity")
                            .withInt("pageType", HealthRecordPageType.MEDICAL_RECORD_EDIT.type)
                            .withLong("patId", extraData?.patientInfo?.patId)
                            .withParcelable("patientInfoAdd", patientInfoAddData)
                            .navigate()
                    }
                }

                // Same choice as moreInfoText, but it passes only the phone number, with bizType 2
                // or MEDICAL_RECORD_ADD.
                binding.healthRecordText -> {
                    val data = PatientInfoAddData()
                    data.phoneNo = extraData?.patientInfo?.phoneNo
                    if ("Y" == extraData?.patientInfo?.hasCanFaceAuth) {
                        RouterFacade
                            .build("/healthRecord/SelFaceOrPhoneAuthActivity")
                            .withParcelable("patientInfoAdd", data)
                            .withLong("patId", extraData?.patientInfo?.patId)
                            .withInt("bizType", 2)
                            .navigate()
                    } else {
                        RouterFacade
                            .build("/healthRecord/HealthRecordAuthActivity")
                            .withInt("pageType", HealthRecordPageType.MEDICAL_RECORD_ADD.type)
                            .withLong("patId", extraData?.patientInfo?.patId)
                            .withParcelable("patientInfoAdd", data)
                            .navigate()
                    }
                }

                // Deletion asks for confirmation first; only onConfirm(true) calls
                // unbindMedicalInsurance, and false does nothing.
                binding.deleteText -> {
                    val string = getString(
                        pickByLanguage(R.string.hs_patient_delete_tip, R.string.hs_patient_delete_tip_en)
                    )
                    DialogUtils.showDoubleButtonDialog(
                        this@PatientInfoActivity,
                        null,
                        string,
                        getString(
                            pickByLanguage(R.string.wellebex_common_cancel_hint, R.string.wellebex_common_cancel_hint_en)
                        ),
                        getString(
                            pickByLanguage(R.string.wellebex_common_sure_hint, R.string.wellebex_common_sure_hint_en)
                        )
                    , object : ConfirmCallback() { override fun onConfirm(it: Boolean) {
                        if (it) {
                            presenter?.unbindMedicalInsurance()
                        }
                    } })
                }
            }
        }
    }

    /**
     * Only forwards the flag to the presenter's QR load; the activity keeps no loading state of
     * its own.
     */
    private fun setLoading(loading: Boolean) {
        presenter?.loadQrCode(loading)
    }

    /**
     * Puts the drawable at the start of the text. If getDrawable returns null, the left icon is
     * cleared instead.
     */
    private fun setStatusIcon(textView: TextView, drawableInt: Int) {
        val drawable = ContextCompat.getDrawable(this, drawableInt)
        if (drawable != null) {
            drawable.setBounds(
                0,
                0,
                drawable.minimumWidth,
                drawable.minimumHeight
            )
        }
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    /**
     * Each label passes a pair of resource ids to pickByLanguage and shows the one it returns, so
     * a new label needs both string resources.
     */
    private fun bindTexts() {
        setTitle(pickByLanguage(R.string.hs_patient_info_title, R.string.hs_patient_info_title_en))

        binding.qrRefreshText.text = getString(
            pickByLanguage(R.string.hs_patient_code_refresh_label, R.string.hs_patient_code_refresh_label_en)
        )

        binding.relationInfo.setTitleText(
            getString(
                pickByLanguage(R.string.hs_patient_info_relation_label, R.string.hs_patient_info_relation_label_en)
            )
        )

        binding.cardTypeInfo.setTitleText(
            getString(
                pickByLanguage(R.string.hs_patient_info_card_type_label, R.string.hs_patient_info_card_type_label_en)
            )
        )

        binding.cardNoInfo.setTitleText(
            getString(
                pickByLanguage(R.string.hs_patient_info_card_no_label, R.string.hs_patient_info_card_no_label_en)
            )
        )

        binding.phoneInfo.setTitleText(
            getString(
                pickByLanguage(R.string.hs_patient_info_phone_label, R.string.hs_patient_info_phone_label_en)
            )
        )

        binding.documentNoInfo.setTitleText(
            getString(
                pickByLanguage(
                    R.string.hs_patient_info_document_no_label,
                    R.string.hs_patient_info_document_no_label_en
                )
            )
        )

        binding.patIdInfo.setTitleText(
            getString(
                pickByLanguage(R.string.hs_patient_info_pat_id_label, R.string.hs_patient_info_pat_id_label_en)
            )
        )

        binding.medicalInsuranceInfo.setTitleText(
            getString(
                pickByLanguage(R.string.hs_patient_info_medical_insurance_label, R.string.hs_patient_info_medical_insurance_label_en)
            )
        )

        binding.faceAuthText.text = getString(
            pickByLanguage(R.string.hs_patient_info_identity_auth_label, R.string.hs_patient_info_identity_auth_label_en)
        )

        binding.moreInfoText.text = getString(
            pickByLanguage(R.string.hs_patient_info_more_label, R.string.hs_patient_info_more_label_en)
        )

        binding.healthRecordText.text = getString(
            pickByLanguage(R.string.hs_patient_info_create_health_record_label, R.string.hs_patient_info_create_health_record_label_en)
        )

        binding.bindText.text = getString(
            pickByLanguage(R.string.hs_patient_info_bind_medical_insurance_label, R.string.hs_patient_info_bind_medical_insurance_label_en)
        )

        binding.deleteText.text = getString(
            pickByLanguage(R.string.hs_patient_info_delete_label, R.string.hs_patient_info_delete_label_en)
        )
    }

    /**
     * Overwrites relation and patId on the detail with the values this screen holds before passing
     * it on. A null detail opens the create page and a non-null one the edit page.
     */
    override fun showPatientDetail(patientDetailRes: PatientDetailRes?) {
        if (patientDetailRes != null) {
            patientDetailRes.relation = extraData?.patientInfo?.relation
        }
        if (patientDetailRes != null) {
            // patId comes from the model's own patId, not from patientInfo.patId.
            patientDetailRes.patId = extraData?.patId
        }
        RouterFacade
            .build("/healthRecord/HealthRecordCreateActivity")
            .withObject("patientDetail", patientDetailRes)
            .withInt(
                "pageType",
                (if (patientDetailRes != null) HealthRecordPageType.EDIT else HealthRecordPageType.CREATE).type
            )
            .navigate()
    }

    override fun getLayoutId(): Int = R.layout.hs_activity_patient_info_module_patient

    /**
     * Left empty; the screen is set up in initEvents.
     */
    override fun onBindingReady() {
    }


    /**
     * The bus and the user-status listener are registered before the patId check, so they exist
     * even on the empty state, and onDestroy removes both without any condition.
     */
    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        EventBus.getDefault().register(this)
        WellebexUserManager.getInstance().addStatusListener(this)

        bindTexts()
        showDefaultState()

        // Without a patId nothing can be loaded: the empty view is shown and the menu, load, click
        // wiring and tip are all skipped.
        if (extraData?.patId == null) {
            selectStateView(WellebexBaseActivity.emptyIndex)
            return
        }

        // The menu is inflated here, but its click listener is attached only in showPatientInfo,
        // so the update item does nothing until the first load arrives.
        wellebexToolBar?.inflateMenu(R.menu.wellebex_patient_updatebtn)

        wellebexToolBar
            ?.menu
            ?.findItem(R.id.toolbarRefreshBtn)
            ?.setTitle(
                getString(
                    pickByLanguage(R.string.hs_patient_info_update_menu, R.string.hs_patient_info_update_menu_en)
                )
            )

        //加载患者信息
        presenter?.loadPatientInfo()

        // Handlers are attached right after the load request, so a tap before it returns reads
        // null patientInfo fields.
        bindClickListeners()
        showSubmitSuccessTip()
    }

    private fun bindClickListeners() {
        binding.qrCodeImage.setOnClickListener(clickListener)
        binding.relationInfo.setOnClickListener(clickListener)
        binding.faceAuthText.setOnClickListener(clickListener)
        binding.moreInfoText.setOnClickListener(clickListener)
        binding.healthRecordText.setOnClickListener(clickListener)
        binding.deleteText.setOnClickListener(clickListener)

        // Shown only while no insurance card number is known (see showPatientInfo and
        // showMessage).
        binding.bindText.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                presenter?.verifyMedicalInsurance()
            }
        })
    }

    /**
     * The tip appears only when documentId is null or empty and bizType is 1. Its text comes from
     * the dynamic config, and the empty ConfirmCallback means closing it does nothing further.
     */
    private fun showSubmitSuccessTip() {
        if (extraData?.documentId.isNullOrEmpty()) {
            if (extraData?.bizType == 1) {
                DialogUtils.showSingleButtonDialog(
                    this@PatientInfoActivity,
                    getString(
                        pickByLanguage(R.string.wellebex_common_tip_title, R.string.wellebex_common_tip_title_en)
                    ),
                    SysConfigCache.getConfigValue(DynamicConfigEnum.HEALTH_RECORD_REMINDER_PAT_SUBMIT_SUCCESS_POP),
                    getString(
                        pickByLanguage(R.string.wellebex_common_iknow_hint, R.string.wellebex_common_iknow_hint_en)
                    )
                , object : ConfirmCallback() {})
            }
        }
    }

    /**
     * Parses the picked item's accessRowId as an Int. A null id ignores the pick, and a
     * non-numeric one throws NumberFormatException, which is caught and logged below.
     */
    private val relationPickListener: OnItemSelectListener = OnItemSelectListener { type, index, selectedEnum ->
        try {
            val accessRowId = selectedEnum?.accessRowId
            val relationCode = if (accessRowId != null) accessRowId.toInt() else null
            if (relationCode != null) {
                // Code 0 returns without an update when supplementContents is null or empty. If
                // the first entry's showStatu is "1", the update waits for the dialog's positive
                // button. Otherwise the update happens directly.
                if (relationCode == 0) {
                    if (extraData?.supplementContents.isNullOrEmpty()) {
                        return@OnItemSelectListener
                    }
                    val infoSuppleContentRes = extraData?.supplementContents
                        ?.getOrNull(0)
                    if (infoSuppleContentRes != null && "1" == infoSuppleContentRes.showStatu) {
                        MaterialDialog
                            .Builder(this)
                            .theme(Theme.LIGHT)
                            .content(infoSuppleContentRes.content)
                            .contentColor(ContextCompat.getColor(this, R.color.wellebex_app_color_87_black))
                            .negativeText(
                                getString(
                                    pickByLanguage(R.string.wellebex_common_cancel_hint, R.string.wellebex_common_cancel_hint_en)
                                )
                            )
                            .positiveText(
                                getString(
                                    pickByLanguage(R.string.wellebex_common_sure_hint, R.string.wellebex_common_sure_hint_en)
                                )
                            )
                            .positiveColor(ContextCompat.getColor(this, R.color.wellebex_app_color_dialog_positive))
                            .negativeColor(ContextCompat.getColor(this, R.color.wellebex_app_color_dialog_negative))
                            .callback(object : MaterialDialog.MaterialDialogCallback() {
                                override fun onPositive(dialogMenu: MaterialDialog) {
                                    presenter?.updatePatientType(relationCode)
                                }
                            })
                            .show()
                        return@OnItemSelectListener
                    }
                    presenter?.updatePatientType(relationCode)
                    return@OnItemSelectListener
                } else {
                    // Any non-zero code updates immediately with no confirmation.
                    presenter?.updatePatientType(relationCode)
                    return@OnItemSelectListener
                }

            }
        } catch (e: Exception) {
            // Logs any exception from the pick, the parse included, so it does not propagate out
            // of the dialog callback.
            AppManager
                .getInstance()
                .logger
                .logError(e)
        }
    }

    /**
     * In this screen showProgress does not show a spinner: it posts a new LongHolder and a
     * PatientListChangedEvent (the patient manager's reload) on the default EventBus and then
     * closes the activity.
     */
    override fun showProgress() {
        EventBus
            .getDefault()
            .post(LongHolder())
        EventBus.getDefault().post(PatientListChangedEvent())

        finish()
    }

    /**
     * Reloads the patient instead of hiding anything, so each hideProgress from the presenter
     * triggers another loadPatientInfo.
     */
    override fun hideProgress() {
        presenter?.loadPatientInfo()
    }

    /**
     * Only error code "601" with non-empty text shows a dialog; any other error is dropped here
     * without feedback.
     */
    override fun showError(errorCode: String?, errorText: String?) {
        if ("601" == errorCode && null != errorText && !errorText.isEmpty()
        ) {
            MaterialDialog
                .Builder(this)
                .theme(Theme.LIGHT)
                .content(errorText)
                .positiveText(
                    pickByLanguage(R.string.wellebex_patient_confirm_confirm_dialog_positive, R.string.wellebex_patient_confirm_confirm_dialog_positive_en)
                )
                .positiveColor(ContextCompat.getColor(this, R.color.wellebex_app_color_dialog_positive))
                .show()
        }
    }

    override fun showPatientQrCode(patientQrCodeRes: PatientQrCodeRes?) {
        // A null result or an empty encryptionStr leaves the current image unchanged.
        if (patientQrCodeRes?.encryptionStr.isNullOrEmpty()) return

        // Encodes the string into a square bitmap whose width and height both use the QR size
        // dimen; a null bitmap also keeps the old image.
        val qrbitmap: Bitmap? = DataMaskUtil.createQrBitmap(
            patientQrCodeRes?.encryptionStr,
            resources.getDimensionPixelSize(R.dimen.hs_dimen_patient_qr_code_size),
            resources.getDimensionPixelSize(R.dimen.hs_dimen_patient_qr_code_size)
        )

        if (qrbitmap != null) {
            binding.qrCodeImage.setImageBitmap(qrbitmap)
        }
    }

    /**
     * With greenrobot EventBus, the onEventMainThread name makes this a subscriber run on the main
     * thread; any ErrorEvent reloads the patient.
     */
    fun onEventMainThread(errorEvent: ErrorEvent) {
        presenter?.loadPatientInfo()
    }

    /**
     * A login status change closes the screen, while logout is ignored.
     */
    override fun onLogin() {
        finish()
    }

    override fun onLogout() {
    }

    /**
     * -1 means there is no relation to apply. Otherwise the cached patientInfo is updated too, so
     * the next dialog open preselects the new relation.
     */
    override fun showFaceAuthCount(relation: Int) {
        if (relation != -1) {
            extraData?.patientInfo?.relation = relation
            binding.relationInfo.setContentText(
                PatientUtils.getRelationName(relation)
            )
        }
    }

    override fun showMessage(message: String?) {
        showEmpty(true)
        // The same rule as showPatientInfo uses for medInsCardNo: a non-empty message shows the
        // insurance row with it and hides bindText, and null or "" does the reverse.
        binding.medicalInsuranceLayout.visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!message.isNullOrEmpty()) {
            binding.medicalInsuranceInfo.setContentText(message)
        }
        binding.bindText.visibility = if (message.isNullOrEmpty()) View.VISIBLE else View.GONE
    }

    @SuppressLint("MissingSuperCall")
    override fun onDestroy() {
        // Removes both listeners added in initEvents before the base teardown runs.
        WellebexUserManager.getInstance().removeStatusListener(this)
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Any SignalEvent, null included, reloads the patient on the main thread.
     */
    fun onEventMainThread(event: SignalEvent?) {
        presenter?.loadPatientInfo()
    }

    override fun onResume() {
        super.onResume()
        // Calls showEmpty(true) on every resume, the same call showMessage makes.
        showEmpty(true)
    }

    override fun showPatientInfo(patientInfoRes: PatientInfoRes) {
        //数据加入到扩展类
        extraData?.patientInfo = patientInfoRes
        // Attached on each load, so the toolbar item works only after the first successful load.
        wellebexToolBar?.setOnMenuItemClickListener(menuClickListener)
        setLoading(false)
        binding.patNameText.text = patientInfoRes.patName
        binding.faceAuthLayout.visibility = if ("Y" == patientInfoRes.hasShowFaceAuthButton) View.VISIBLE else View.GONE
        // Exactly "5" selects the passed background and icon; any other value, null included,
        // selects the gray ones.
        if ("5" == patientInfoRes.authStatus) {
            binding.statusText.setBackgroundResource(R.drawable.hs_shape_corner_10_solid_secondary)
            setStatusIcon(binding.statusText, R.drawable.hs_patient_face_passed)
        } else {
            binding.statusText.setBackgroundResource(R.drawable.hs_shape_corner_10_solid_gray)
            setStatusIcon(binding.statusText, R.drawable.hs_patient_face_unpass)
        }

        binding.statusText.text = patientInfoRes.authStatusDesc

        binding.relationInfo.setContentText(
            PatientUtils.getRelationName(patientInfoRes.relation ?: -1)
        )

        binding.cardTypeInfo.setContentText(patientInfoRes.cardNoTypeDesc)
        // The card number and phone are shown masked, while the raw values stay in extraData for
        // routing.
        binding.cardNoInfo.setContentText(
            DataMaskUtil.maskCardNo(patientInfoRes.cardNo)
        )

        binding.phoneInfo.setContentText(
            DataMaskUtil.maskPhoneNo(patientInfoRes.phoneNo)
        )

        // The row is hidden when documentId is null or empty, but its content is set either way.
        binding.documentNoInfo.visibility = if (patientInfoRes.documentId?.isNotEmpty() == true) View.VISIBLE else View.GONE
        binding.documentNoInfo.setContentText(patientInfoRes.documentId)
        binding.patIdInfo.setContentText(patientInfoRes.accessPatId)

        // medInsCardNo drives this row and bindText in opposite ways: "" hides the row and shows
        // bindText, and a number does the reverse.
        binding.medicalInsuranceLayout.visibility = if (patientInfoRes.medInsCardNo?.isNotEmpty() == true) View.VISIBLE else View.GONE
        if (patientInfoRes.medInsCardNo?.isNotEmpty() == true) {
            binding.medicalInsuranceInfo.setContentText(patientInfoRes.medInsCardNo)
        }

        // Delete is offered only when isDelete is exactly "Y".
        binding.deleteText.visibility = if ("Y" == patientInfoRes.isDelete) View.VISIBLE else View.GONE

        binding.bindText.visibility = if (patientInfoRes.medInsCardNo?.isNotEmpty() == true) View.GONE else View.VISIBLE

        //读取补充信息
        val supplements = SysConfigCache.getConfigValue(DynamicConfigEnum.SYSTEMSET_INFOSUPPLE_HINT)

        // Expects a JSON array of objects that each have showStatu and content. For example,
        // [{"showStatu":"1","content":"x"}] adds one entry, which makes a relation-0 pick ask for
        // confirmation.
        if (!supplements.isNullOrEmpty()) {
            try {
                val jsonArray = JSONArray(supplements)
                val jsonArrayLength = jsonArray.length()
                if (jsonArrayLength > 0) {
                    for (index in 0 until jsonArrayLength) {
                        val res = InfoSuppleContentRes()

                        val jsonObject = jsonArray.getJSONObject(index)
                        // getString throws JSONException on a missing key. That stops the loop:
                        // entries already added stay, and the rest are skipped and logged.
                        val showStatu = jsonObject.getString("showStatu")
                        val content = jsonObject.getString("content")

                        res.showStatu = showStatu
                        res.content = content

                        // Appends to the existing list, which is not cleared here; if
                        // supplementContents is null, the add is skipped.
                        extraData?.supplementContents?.add(res)
                    }
                }
            } catch (e: JSONException) {
                AppManager
                    .getInstance()
                    .getLogger()
                    .logError(e)
            }
        }
    }

    /**
     * Any menu item calls loadPatientInfoAsOther; returning false reports the click as not
     * consumed.
     */
    private val menuClickListener: Toolbar.OnMenuItemClickListener = Toolbar.OnMenuItemClickListener {
        presenter?.loadPatientInfoAsOther()
        false
    }

    /**
     * Each factory returns a new instance. By the base's type order, createModel supplies
     * PatientInfoPresenter2 and createExtraData supplies PatientInfoModel.
     */
    override fun createExtraData(): PatientInfoModel {
        return PatientInfoModel()
    }

    override fun createModel(): PatientInfoPresenter2 {
        return PatientInfoPresenter2()
    }

    override fun createPresenter(): PatientInfoPresenter {
        return PatientInfoPresenter()
    }

    /**
     * The view must be inflated from getLayoutId's layout, because a generated binding's bind
     * throws when a required id is missing.
     */
    override fun createBinding(contentView: View): HsActivityPatientInfoModulePatientBinding {
        return HsActivityPatientInfoModulePatientBinding.bind(contentView)
    }
}
