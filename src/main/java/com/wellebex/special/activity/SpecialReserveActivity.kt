/*
 * Lets a logged-in user reserve a special clinic visit: the user picks a patient, a first date and
 * time, and an optional second one, then enters a phone number. Available dates are loaded from
 * the server and feed two date dialogs, whose picks return through the pick callbacks into
 * applyFirstDates and applySecondDates. The patient arrives through onActivityResult from the
 * patient list. Submit stays disabled until both a patient and a first date are set, and then
 * sends everything in one request. On success, an optional tip dialog gates the move to the result
 * screen.
 */
package com.wellebex.special.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.constants.PatientActionConstants
import com.wellebex.bridge.dialog.FiveSecCanClickDialog
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.StringUtils2
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.special.R
import com.wellebex.special.databinding.HsActivitySpecialReserveBinding
import com.wellebex.special.dialog.DateSelectDialog
import com.wellebex.systemset.netbiz.request.ClinicRequests
import com.wellebex.systemset.netbiz.response.special.VipClinicRegDateInfo
import com.wellebex.systemset.netbiz.response.special.VipClinicRegVo
import com.wellebex.systemset.utils.LanguageUtils
import com.wellebex.udb.manager.WellebexUserManager
import com.wellebex.ui.materialdialogs.MaterialDialog
import com.wellebex.ui.materialdialogs.Theme
import app.callback2.ConfirmCallback
import app.callback2.OnConfirmCallback
import app.config3.SysConfigCache

@Route(path = "/special/SpecialReserveActivity")
class SpecialReserveActivity : YtBindingBaseActivity<HsActivitySpecialReserveBinding>() {

    /**
     * All dates from the last successful load. Null or empty means no dialog holds data yet, so a
     * tap on a date row reloads before any dialog is shown.
     */
    private var regDates: List<VipClinicRegDateInfo?>? = null
    /**
     * Formatted text of each pick, shown on screen and read by NavigateToResultCallback for the
     * result screen.
     */
    internal var firstDateShow: String? = null
    internal var secondDateShow: String? = null
    /**
     * Raw date and time values taken from the first pick. These values, not the display strings,
     * are sent to the server.
     */
    private var firstDate: String? = null
    private var firstTime: String? = null
    /**
     * The same pair for the optional second pick. It stays null if the second dialog is never
     * used, and it is sent as it is.
     */
    private var secondDate: String? = null
    private var secondTime: String? = null

    // 1: first date dialog requested, 2: second date dialog requested
    private var selectType = 0

    /**
     * Patient fields that only onActivityResult fills, after the patient list returns.
     */
    private var patientId: Long? = null
    private var patientName: String? = null
    private var patientPhone: String? = null
    private var patientAccId: String? = null
    private var patientPsvFlag: String? = null
    private var patientIdCard: String? = null

    /**
     * Route parameters filled by RouterFacade.injectWithBundle in onBindingReady. deptId and docId
     * go into the register request.
     */
    @HsAutowired
    private var deptId: String? = null

    /**
     * Read by NavigateToResultCallback and passed on to the result screen.
     */
    @HsAutowired
    internal var deptName: String? = null

    @HsAutowired
    private var docId: String? = null

    @HsAutowired
    internal var docName: String? = null

    /**
     * Handed to setupToolbarBack during onBindingReady.
     */
    @InjectView
    private var wellebexToolBar: Toolbar? = null

    /**
     * Both dialogs are rebuilt on every successful date load, and each one is tied to its own pick
     * callback.
     */
    private var firstDialog: DateSelectDialog? = null
    private var secondDialog: DateSelectDialog? = null
    /**
     * The last triple picked in each dialog. It is handed back to the dialog, so a reopened or
     * rebuilt dialog starts from the earlier choice.
     */
    private var firstDateInfos: Array<VipClinicRegDateInfo?>? = null
    private var secondDateInfos: Array<VipClinicRegDateInfo?>? = null

    /**
     * Expects a three-element array: index 0 gives the year, index 1 the day and index 2 the time
     * slot, and a null element throws at the !! access. In the day label, 月 becomes "-" and 日 is
     * dropped. So year Y with day label M月D日 and slot label T shows as "Y-M-D T".
     */
    internal fun applyFirstDates(infos: Array<VipClinicRegDateInfo?>) {
        val dateStr = infos[1]!!.dateShow
        firstDateShow = (infos[0]!!.year).toString() + "-" + (if (dateStr != null) (dateStr.replace("月", "-").replace("日", "")) else null) +
                " " + infos[2]!!.dateShow
        binding.dateTV.text = firstDateShow
        // The date fields of the day entry and the slot entry are what submitRegister sends.
        firstDate = infos[1]!!.date
        firstTime = infos[2]!!.date
        firstDateInfos = infos
        // Checked here because a patient may already have been chosen before the date.
        refreshSubmitButton()
    }

    /**
     * Builds the second display string the same way as applyFirstDates. The submit button is not
     * refreshed here, because its state depends only on the patient and the first date.
     */
    internal fun applySecondDates(infos: Array<VipClinicRegDateInfo?>) {
        val dateStr = infos[1]!!.dateShow
        secondDateShow = (infos[0]!!.year).toString() + "-" + (if (dateStr != null) (dateStr.replace("月", "-").replace("日", "")) else null) +
                " " + infos[2]!!.dateShow
        binding.dateAnotherTV.text = secondDateShow
        secondDate = infos[1]!!.date
        secondTime = infos[2]!!.date
        secondDateInfos = infos
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_special_reserve
    }

    override fun createBinding(contentView: View): HsActivitySpecialReserveBinding {
        return HsActivitySpecialReserveBinding.bind(contentView)
    }

    /**
     * Injection runs first, so the route fields are set before any request. The submit button
     * starts disabled, and fetchRegDates(0) preloads the dates without opening a dialog.
     */
    override fun onBindingReady() {
        RouterFacade.injectWithBundle(this, intent.extras)
        setupToolbarBack(wellebexToolBar)
        binding.noticeNextBtn.isEnabled = false
        bindClickListeners()
        fetchRegDates(0)
        // The notice text comes from the cached dynamic configuration.
        binding.wellebexNoticeView.setContent(SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_VIP_CLINIC_REGISTER_SUBMIT))
    }

    /**
     * Only ever enables the button; nothing turns it off again once both conditions have held.
     */
    private fun refreshSubmitButton() {
        if (patientId != null && !StringUtils2.isEmpty(firstDate)) {
            binding.noticeNextBtn.isEnabled = true
        }
    }

    // An empty flag means no card is bound yet; "N" means the patient is not authorized
    private fun checkPatientInfo(): Boolean {
        if (StringUtils2.isEmpty(patientPsvFlag)) {
            MaterialDialog.Builder(this).theme(Theme.LIGHT).content(R.string.hs_special_comfirm_bindcardtip)
                .negativeText(R.string.hs_special_notice_cancel).positiveText(R.string.hs_special_comfirm_bindcard)
                .positiveColor(resources.getColor(R.color.wellebex_app_color_dialog_positive))
                .negativeColor(resources.getColor(R.color.wellebex_app_color_dialog_negative))
                .callback(object : MaterialDialog.MaterialDialogCallback() {
                    override fun onPositive(dialog: MaterialDialog) {
                        val bundle = ParamMap()
                        bundle.putLong("patId", patientId)
                        bundle.put("patientName", patientName)
                        bundle.put("patientIDCard", patientIdCard)
                        bundle.put("patientPhone", patientPhone)
                        startActivityByActionWithParams(PatientActionConstants.ACTION_PATIENT_CARD_ADD.`val`(), bundle)
                    }

                    override fun onNegative(dialog: MaterialDialog) {}
                }).show()
            return false
        }
        if ("N" == patientPsvFlag) {
            MaterialDialog.Builder(this).theme(Theme.LIGHT).content(R.string.hs_special_comfirm_authorpattip)
                .negativeText(R.string.hs_special_notice_cancel).positiveText(R.string.hs_special_comfirm_author)
                .positiveColor(resources.getColor(R.color.wellebex_app_color_dialog_positive))
                .negativeColor(resources.getColor(R.color.wellebex_app_color_dialog_negative))
                .callback(object : MaterialDialog.MaterialDialogCallback() {
                    override fun onPositive(dialog: MaterialDialog) {
                        val bundle = ParamMap()
                        bundle.putLong("patId", patientId)
                        bundle.put("patientPhone", patientPhone)
                        startActivityByActionWithParams(PatientActionConstants.ACTION_PATIENT_CARD_AUTH.`val`(), bundle)
                    }

                    override fun onNegative(dialog: MaterialDialog) {}
                }).show()
            return false
        }
        return true
    }

    /**
     * type chooses which dialog opens after loading: 1 opens the first, 2 the second and 0
     * neither. It is stored in selectType so the asynchronous callback can read it.
     */
    private fun fetchRegDates(type: Int) {
        selectType = type
        showProgress(this)
        ClinicRequests.fetchVipClinicRegDates(this, object : IHttpRequestListener<VipClinicRegDateInfo> {
            override fun onSuccess(vipClinicRegDateInfo: VipClinicRegDateInfo?, data: List<VipClinicRegDateInfo?>?, msgInfo: String?) {
                dismissProgress()
                regDates = data
                // New dialogs receive the current picks, so an earlier choice survives a reload.
                firstDialog = DateSelectDialog(this@SpecialReserveActivity, firstDateInfos, data, FirstDatePickCallback(this@SpecialReserveActivity))
                secondDialog = DateSelectDialog(this@SpecialReserveActivity, secondDateInfos, data, SecondDatePickCallback(this@SpecialReserveActivity))
                if (selectType == 1) {
                    firstDialog?.show()
                } else if (selectType == 2) {
                    secondDialog?.show()
                }
            }

            // On failure regDates stays as it was, so while it is still empty the next tap on a
            // date row tries the load again.
            override fun onFail(retCode: String?, errorInfo: String?) {
                dismissProgress()
            }
        })
    }

    /**
     * Without a login, the user is sent to log in and no list opens. Otherwise the patient list
     * opens in choose mode with request code 1000, which onActivityResult matches.
     */
    private fun choosePatient() {
        if (!WellebexUserManager.isLoggedIn()) {
            startLoginActivity()
            return
        }
        val bundle = ParamMap()
        bundle.put("PatientisChoose", true)
        startActivityForResultByActionWithParams(PatientActionConstants.ACTION_PATIENT_LIST.`val`(), 1000, bundle)
    }

    private fun bindClickListeners() {
        binding.patSelectView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                choosePatient()
            }
        })

        // When no dates are held, the tap loads them first and fetchRegDates then opens the first
        // dialog. Otherwise the stored pick is applied again before the existing dialog is shown.
        binding.dateView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                selectType = 1
                if (regDates.isNullOrEmpty()) {
                    fetchRegDates(selectType)
                } else {
                    if (firstDateInfos != null) {
                        firstDialog?.setSelectedDates(firstDateInfos)
                    }
                    firstDialog?.show()
                }
            }
        })

        // Mirrors the first date row for the second dialog, using selectType 2.
        binding.dateAnotherView.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                selectType = 2
                if (regDates.isNullOrEmpty()) {
                    fetchRegDates(selectType)
                } else {
                    if (secondDateInfos != null) {
                        secondDialog?.setSelectedDates(secondDateInfos)
                    }
                    secondDialog?.show()
                }
            }
        })

        binding.noticeNextBtn.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View?) {
                submitRegister()
            }
        })
    }

    /**
     * Swaps the select prompt for the patient card. An empty account id is replaced with an empty
     * string before formatting, and DataMaskUtil masks the phone.
     */
    private fun showPatientInfo() {
        binding.patInfoView.visibility = View.VISIBLE
        binding.selectPatTV.visibility = View.GONE
        binding.patNameTV.text = patientName
        var accId = patientAccId
        if (StringUtils2.isEmpty(accId)) {
            accId = ""
        }
        binding.patIdTV.text = String.format(resources.getString(R.string.wellebex_inquiry_desc_pat_id), accId)
        val phone = DataMaskUtil.maskPhone(patientPhone)
        binding.phoneTV.text = String.format(resources.getString(R.string.wellebex_inquiry_desc_phone), phone)
    }

    /**
     * The phone sent is the one typed into phoneET, not the selected patient's phone. An empty or
     * whitespace-only entry stops with a toast, and no request is made.
     */
    private fun submitRegister() {
        val phone = binding.phoneET.text.toString().trim()
        if (phone.isEmpty()) {
            ToastHelper.showToast(R.string.hs_special_please_input_phone)
            return
        }
        showProgress(this)
        ClinicRequests.registerVipClinic(
            this, patientId, deptId, docId,
            firstDate, firstTime, secondDate, secondTime,
            phone, object : IHttpRequestListener<VipClinicRegVo> {
                override fun onSuccess(vipClinicRegVo: VipClinicRegVo?, data: List<VipClinicRegVo?>?, msgInfo: String?) {
                    dismissProgress()
                    // Success goes through the optional tip dialog, and the result screen opens
                    // only after that dialog confirms.
                    showAfterTipDialog(true, NavigateToResultCallback(this@SpecialReserveActivity))
                }

                // The server's error text is shown as a toast, and the form stays as it was for
                // another try.
                override fun onFail(retCode: String?, errorInfo: String?) {
                    ToastHelper.showToast(errorInfo)
                    dismissProgress()
                }
            }
        )
    }

    /**
     * With no tip configured, the callback runs at once. Otherwise, when isYT is true each label
     * comes from LanguageUtils.pickByLanguage, which chooses between the default and _en
     * resources; when it is false the default resource is used. The callback runs only if the
     * dialog reports a true result, and a false result leaves the user on this screen.
     */
    fun showAfterTipDialog(isYT: Boolean, callback: OnConfirmCallback) {
        val content = SysConfigCache.getConfigValue(DynamicConfigEnum.VIP_CLINIC_REG_AFTER_TIP)
        if (TextUtils.isEmpty(content)) {
            callback.onConfirm()
            return
        }
        val title = resources.getString(if (isYT) LanguageUtils.pickByLanguage(R.string.wellebex_common_title_tip, R.string.wellebex_common_title_tip_en) else R.string.wellebex_common_title_tip)
        val timeText = resources.getString(if (isYT) LanguageUtils.pickByLanguage(R.string.wellebex_common_continue_time, R.string.wellebex_common_continue_time_en) else R.string.wellebex_common_continue_time)
        val continueText = resources.getString(if (isYT) LanguageUtils.pickByLanguage(R.string.wellebex_common_continue_hint, R.string.wellebex_common_continue_hint_en) else R.string.wellebex_common_continue_hint)
        val cancelText = resources.getString(if (isYT) LanguageUtils.pickByLanguage(R.string.wellebex_common_cancel_hint, R.string.wellebex_common_cancel_hint_en) else R.string.wellebex_common_cancel_hint)
        val dialog = FiveSecCanClickDialog(this, title, content, timeText, continueText, cancelText,
            object : ConfirmCallback() { override fun onResult(result: Boolean) { if (result) callback.onConfirm() } },
            3000L, true)
        dialog.show()
    }

    override fun initEvents() {}

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the patient list result is handled: request code 1000, RESULT_OK and non-null data.
        // Any other result leaves the current patient unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == 1000 && data != null) {
            patientName = data.getStringExtra("patientName")
            patientPhone = data.getStringExtra("patientPhone")
            patientAccId = data.getStringExtra("patientAccId")
            // A missing patId extra yields 0, which is non-null and so counts as a chosen patient
            // in refreshSubmitButton.
            patientId = data.getLongExtra("patId", 0L)
            patientPsvFlag = data.getStringExtra("patientPsvFlag")
            patientIdCard = data.getStringExtra("patientIDCard")
            showPatientInfo()
            refreshSubmitButton()
        }
    }

}
