/*
 * Confirms an online consultation registration before it is submitted. initEvents first copies the
 * intent extras into fields and then fills the order and patient text, loads the reminder and sets
 * up the inpatient yes/no choice; the fill steps read those fields, so the extras must be read
 * first. The yes/no choice only matters when isYiBao starts with "Y", and its answer is kept in
 * isInpatientXH, which submitOrder checks and sends. A successful submission opens the pay choice
 * screen with the returned regId and closes this screen.
 */
package com.wellebex.inquiry.activity

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.config3.SysConfigCache
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.core.util.StringUtils2
import com.wellebex.inquiry.R
import com.wellebex.inquiry.databinding.HsInquiryActivityOrderConfirmBinding
import com.wellebex.inquiry.util.DayPeriodUtil
import com.wellebex.inquiry.util.OnlineChatNavigator
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.OnlineInquiryRequest
import com.wellebex.systemset.netbiz.response.inquiry.OnlineRegResultRes
import com.wellebex.systemset.netbiz.response.patient.Patient
import com.wellebex.ui.materialdialogs.MaterialDialog
import com.wellebex.ui.materialdialogs.Theme

/**
 * 在线问诊-订单确认页面
 */
class OnlineOrderConfirmActivity : YtBindingBaseActivity<HsInquiryActivityOrderConfirmBinding>() {

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    private var consType: String? = null
    /**
     * When the extra is missing, getLongExtra returns the given default of -666; schId is sent
     * with the order as read.
     */
    private var schId: Long? = null
    private var docId: Long? = null
    private var departmentName: String? = null
    private var docName: String? = null
    private var consDate: String? = null
    private var consFee: Double? = null
    private var dayType: Int? = null

    /**
     * This field is never null. It starts as an empty Patient, and readIntentExtras falls back to
     * a new Patient when patData is missing, so fillPatientInfo and submitOrder can read it
     * without null checks.
     */
    private var patient: Patient = Patient()
    private var isYiBao: String? = null
    /**
     * Holds "Y", "N" or null. For a YiBao patient, null means the yes/no question is not yet
     * answered, and submitOrder refuses to send in that case.
     */
    private var isInpatientXH: String? = null
    private var patSocialStatus: String? = null

    override fun getLayoutId(): Int {
        return R.layout.hs_inquiry_activity_order_confirm
    }

    override fun onBindingReady() {
        // 空实现
    }

    override fun createBinding(contentView: View): HsInquiryActivityOrderConfirmBinding {
        return HsInquiryActivityOrderConfirmBinding.bind(contentView)
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        readIntentExtras()
        fillOrderInfo()
        fillPatientInfo()
        setReminderContent()
        setupHospitalizedOptions()
        binding.submitTV.setOnClickListener { onSubmitClick() }
    }

    private fun readIntentExtras() {
        val intent = getIntent()
        consType = intent.getStringExtra("consType")
        schId = intent.getLongExtra("schId", -666L)
        docId = intent.getLongExtra("docId", -666L)
        departmentName = intent.getStringExtra("departmentName")
        docName = intent.getStringExtra("docName")
        consDate = intent.getStringExtra("consDate")
        consFee = intent.getDoubleExtra("consFee", 0.0)
        dayType = intent.getIntExtra("dayType", 0)
        patient = intent.getParcelableExtra<Patient>("patData") ?: Patient()
        isYiBao = intent.getStringExtra("isYiBao")
        isInpatientXH = intent.getStringExtra("isInpatientXH")
        patSocialStatus = intent.getStringExtra("patSocialStatus")
    }

    private fun fillOrderInfo() {
        binding.departmentTV.text = departmentName
        binding.docNameTV.text = docName
        // The date and the period name that DayPeriodUtil returns for dayType are joined with a
        // space; dayType is 0 when the extra is missing.
        binding.dateTV.text = "$consDate ${DayPeriodUtil.getDayPeriodName(dayType)}"
        // The Double is printed with its default toString, so a fee of 20.0 shows as "¥ 20.0" and
        // a missing extra shows as "¥ 0.0".
        binding.feeTV.text = "¥ $consFee"
    }

    private fun setupHospitalizedOptions() {
        // There are three outcomes. If isYiBao is not "Y…", the section is hidden and the answer
        // is null. If isYiBao is "Y…" and isInpatientXH is "Y…", the answer is locked to yes. If
        // only isYiBao is "Y…", the answer is reset so the user must pick one.
        if (!StringUtils2.isEmpty(isYiBao) && isYiBao!!.startsWith("Y")) {
            binding.hospitalizedView.visibility = View.VISIBLE
            // The server already marked this patient as an inpatient. The screen pre-selects yes,
            // greys out no and shows the hint, and the answer stays at the value passed in.
            if (isInpatientXH?.startsWith("Y") == true) {
                binding.hintTV.visibility = View.VISIBLE
                binding.yesIV.setImageResource(R.drawable.hs_inquiry_drug_selected)
                binding.noneIV.setImageResource(R.drawable.hs_inquiry_drug_unable)
                binding.noneTV.setTextColor(ContextCompat.getColor(this, R.color.wellebex_color_button_disable))
                // Both images are disabled, so the listeners attached below do not fire on them
                // and the preset answer cannot change.
                binding.yesIV.isEnabled = false
                binding.noneIV.isEnabled = false
            } else {
                // Any other incoming value, including "N", is discarded, so a YiBao patient has to
                // tap yes or no before submitOrder lets the order through.
                isInpatientXH = null
            }
        } else {
            isInpatientXH = null
            binding.hospitalizedView.visibility = View.GONE
        }
        // The listeners are attached in every case; for non-YiBao patients the section is hidden,
        // so they cannot be reached.
        binding.yesIV.setOnClickListener { onYesSelected() }
        binding.noneIV.setOnClickListener { onNoSelected() }
    }

    private fun onYesSelected() {
        // Each tap records the answer, swaps the two images and shows a dialog explaining the
        // consequence of the choice.
        isInpatientXH = "Y"
        binding.yesIV.setImageResource(R.drawable.hs_inquiry_drug_selected)
        binding.noneIV.setImageResource(R.drawable.hs_inquiry_drug_unselect)
        // 提示弹框
        showHospitalizedDialog(true)
    }

    private fun onNoSelected() {
        isInpatientXH = "N"
        binding.yesIV.setImageResource(R.drawable.hs_inquiry_drug_unselect)
        binding.noneIV.setImageResource(R.drawable.hs_inquiry_drug_selected)
        // 提示弹框
        showHospitalizedDialog(false)
    }

    /**
     * 是否住院问题提示弹框
     * @param isY 是否选是
     */
    private fun showHospitalizedDialog(isY: Boolean) {
        // Only the yes answer gets the plain prompt title; the no answer is titled with advice to
        // choose a suitable payment method.
        val title = if (isY) {
            "提示"
        } else {
            "请选择合适的支付方式"
        }

        MaterialDialog.Builder(this).theme(Theme.LIGHT).title(title)
            .content(if (isY) R.string.wellebex_inquiry_hospitalized_content_yes else R.string.wellebex_inquiry_hospitalized_content_none)
            .positiveText(R.string.wellebex_inquiry_notice_know)
            .positiveColor(ContextCompat.getColor(this, R.color.wellebex_app_color_dialog_negative))
            .show()
    }

    private fun setReminderContent() {
        binding.wellebexNoticeView.setContent(SysConfigCache.getConfigValue(DynamicConfigEnum.REMINDER_OLT_REG_SUBMIT))
    }

    private fun fillPatientInfo() {
        binding.patNameTV.text = patient.patName
        val patIdFormatStr = resources.getString(R.string.wellebex_inquiry_desc_pat_id)
        // A null accessPatId is formatted as an empty string, so the label still renders.
        binding.patIdTV.text = String.format(patIdFormatStr, patient.accessPatId ?: "")
        // The phone number goes through DataMaskUtil.maskPhone before it is placed into the format
        // string.
        val phone = DataMaskUtil.maskPhone(patient.phoneNo)
        val phoneFormatStr = resources.getString(R.string.wellebex_inquiry_desc_phone)
        binding.phoneTV.text = String.format(phoneFormatStr, phone)
    }

    private fun onSubmitClick() {
        submitOrder()
    }

    private fun submitOrder() {
        // 是否住院 是否医保按钮
        if (!StringUtils2.isEmpty(isYiBao) && isYiBao!!.startsWith("Y") && isInpatientXH == null) {
            // This is reached only for a YiBao patient who has not yet picked yes or no, and the
            // request is not sent.
            ToastHelper.showToast(R.string.wellebex_inquiry_please_select_hospitalized)
            return
        }

        // The progress indicator is dismissed in both callbacks, so it never stays on screen after
        // a reply.
        showProgress(this)
        OnlineInquiryRequest.submitOnlineRegistrationWithPatient(this,
            patient.patId,
            schId,
            patient.accessPatId,
            patient.patName,
            patient.cardNo,
            "10",
            patient.phoneNo,
            isInpatientXH,
            isYiBao,
            patSocialStatus,
            object : IHttpRequestListener<OnlineRegResultRes> {
                override fun onSuccess(res: OnlineRegResultRes?, list: List<OnlineRegResultRes?>?, msg: String?) {
                    dismissProgress()
                    // If the response body is null, a null regId is passed on to the pay choice
                    // screen.
                    navigateToRegResult(res?.regId)
                }

                override fun onFail(errCode: String?, errMsg: String?) {
                    // A failure only hides the progress indicator; the screen stays open with its
                    // choices intact, so the user can tap submit again.
                    dismissProgress()
                }
            })
    }

    private fun navigateToRegResult(regId: Long?) {
        // finish runs after the next screen is opened, so pressing back from payment does not
        // return to this confirmation.
        OnlineChatNavigator.openPayChoose(this, regId, consType, false)
        finish()
    }
}
