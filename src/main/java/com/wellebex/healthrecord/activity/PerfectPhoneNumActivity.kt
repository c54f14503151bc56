/*
 * Lets a user enter a phone number and an SMS code, then binds a patient with them. Both buttons
 * share one debounced listener that first checks the typed number. The code branch calls
 * requestSmsCode, and a successful send starts a 60-second SmsCountDownTimer on the code button.
 * The next branch calls bindPatient, which needs a non-blank code; a successful bind opens the
 * patient info screen, posts PatientBindSuccessEvent and ErrorEvent, and finishes. The timer is
 * the only state kept across calls, and onDestroy cancels it.
 */
package com.wellebex.healthrecord.activity

import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.widget.Toolbar
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.event.ErrorEvent
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.StringUtils2
import com.wellebex.healthrecord.R
import com.wellebex.healthrecord.databinding.HsActivityPerfectPhoneNumBinding
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.systemset.enums.WhiteCheckEnums
import com.wellebex.systemset.netbiz.request.PatientRequest2
import com.wellebex.systemset.netbiz.request.SystemSetRequest
import com.wellebex.systemset.netbiz.response.patient.PatBindRes
import com.wellebex.systemset.netbiz.response.patient.PatientInfoAddData
import com.wellebex.systemset.utils.SystemSetUtils
import app.config3.SysConfigCache
import de.greenrobot.event.EventBus
import event.PatientBindSuccessEvent

@Route(path = "/healthRecord/PerfectPhoneNumActivity")
class PerfectPhoneNumActivity : YtBindingBaseActivity<HsActivityPerfectPhoneNumBinding>() {
    @InjectView
    private var wellebexToolBar: Toolbar? = null
    /**
     * Stays null until a code request succeeds; onDestroy cancels whichever instance it last
     * holds.
     */
    private var countDownTimer: SmsCountDownTimer? = null

    /**
     * patId and patientInfoAdd are filled from the intent extras through injectWithBundle in
     * initEvents. patId goes to the SMS request and patientInfoAdd goes to the bind request.
     */
    @HsAutowired
    var patId: Long? = null

    @HsAutowired
    var patientInfoAdd : PatientInfoAddData? = null

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_perfect_phone_num
    }

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        // Runs before the listeners are attached, so the autowired fields are set before any click
        // reads them.
        RouterFacade.injectWithBundle(this, intent.extras)
        binding.phoneNoEdit.requestFocus()
        showChangePhoneReminder()
        binding.nextButton.setOnClickListener(clickListener)
        binding.getVerifyNumText.setOnClickListener(clickListener)
    }

    /**
     * 读取输入框的手机号并校验，返回 (手机号, 是否合法)
     */
    private fun readPhone(): Pair<String, Boolean> {
        val phoneNoEdit = binding. phoneNoEdit.text.toString().trim()
        // The validity flag comes only from DataMaskUtil.checkPhoneNo. The trimmed text is
        // returned either way, and the caller decides what to do with an invalid number.
        val isValid = DataMaskUtil.checkPhoneNo(this@PerfectPhoneNumActivity, phoneNoEdit)
        return phoneNoEdit to isValid
    }

    /**
     * 提交绑定
     */
    private fun bindPatient(phoneNo: String) {
        val smsCode = binding.verifyCodeEdit.text.toString().trim()
        // A blank code stops here with a toast and refocuses the code field, so no request is sent
        // and no progress dialog is shown.
        if (StringUtils2.isEmpty(smsCode)) {
            ToastHelper.showToast(this, R.string.hs_healthrecord_sms_no_sms_toast)
            binding.verifyCodeEdit.requestFocus()
            return
        }
        showProgress(this)
        // patientInfoAdd is passed through as injected and may be null here.
        PatientRequest2.bindPatient(this,patientInfoAdd,smsCode,phoneNo,object : IHttpRequestListener<PatBindRes?> {
            override fun onSuccess(data: PatBindRes?, dataList: List<PatBindRes?>?, busiCode: String?) {
                dismissProgress()
                // patId and documentId are read from the response with safe calls, so a null body
                // sends nulls. bizType is fixed at 1 for this flow.
                RouterFacade.build("/patient/PatientInfoActivity")
                    .withLong("patId", data?.patId)
                    .withString("documentId", data?.documentId)
                    .withInt("bizType", 1)
                    .navigate()
                // SelFaceOrPhoneAuthActivity closes itself when it receives
                // PatientBindSuccessEvent, so the earlier chooser page also goes away after a bind
                // here.
                EventBus.getDefault().post(PatientBindSuccessEvent())
                EventBus.getDefault().post(ErrorEvent())
                finish()
            }

            // A failure only clears the progress dialog, and the typed number and code stay in
            // place for a retry.
            override fun onFail(errorCode: String?, errorMsg: String?) {
                dismissProgress()
            }

        })
    }

    var clickListener: DebouncedClickListener =
        object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                // The number is checked before the view id, so an invalid number blocks both
                // sending a code and submitting; the phone field just regains focus.
                val (phoneNoEdit, isValid) = readPhone()
                if (!isValid) {
                    binding.phoneNoEdit.requestFocus()
                    return
                }
                // Dispatch is by view id: only ids matching these two branches trigger an action,
                // and any other id does nothing.
                when (v.id) {
                    R.id.userBtnNext -> {
                        SystemSetUtils.hideKeyboard(this@PerfectPhoneNumActivity)
                        bindPatient(phoneNoEdit)
                    }

                    R.id.userTvGetVerifyNum -> {
                        requestSmsCode(phoneNoEdit)
                    }

                    else -> {
                    }
                }
            }
        }

    /**
     * 启动短信验证码倒计时
     */
    private fun startCountDown() {
        binding.verifyCodeEdit.requestFocus()
        // The button stays disabled until the timer's onFinish, so no new code can be requested
        // during the countdown.
        binding.getVerifyNumText.isEnabled = false
        binding.getVerifyNumText.setText(R.string.wellebex_progress_loading_hint)
        ToastHelper.showToast(this, R.string.hs_healthrecord_sms_send_suc_toast)
        // 60 000 ms in 1 000 ms steps gives about one onTick per second, and each tick shows the
        // seconds left.
        countDownTimer = SmsCountDownTimer(60 * 1000L, 1000)
        countDownTimer!!.start()
    }

    /**
     * 渲染配置项引起的手机号变更提示
     */
    private fun showChangePhoneReminder() {
        val changePhone = SysConfigCache.getConfigValue(DynamicConfigEnum.HEALTH_RECORD_REMINDER_PAT_CHANGE_PHONE_NO)
        // The hint is hidden when the config value is null, empty or whitespace only; otherwise
        // the raw text is shown.
        if (changePhone.isNullOrBlank()) {
            binding.hintText.visibility = View.GONE
        } else {
            binding.hintText.visibility = View.VISIBLE
            binding.hintText.text = changePhone
        }
    }

    /**
     * 发送验证码
     */
    private fun requestSmsCode(phoneNoEdit: String?) {
        // onSuccess alone counts as a sent code, and the Boolean payload is not checked before the
        // countdown starts.
        SystemSetRequest.verifyPatientSmsCode(
            this@PerfectPhoneNumActivity, phoneNoEdit, patId,
            WhiteCheckEnums.SmsCodeType.PAT_VCODE.typeVal,
            object : IHttpRequestListener<Boolean?> {
                override fun onSuccess(isSuc: Boolean?, dataList: List<Boolean?>?, busiCode: String?) {
                    startCountDown()
                }

                override fun onFail(errorCode: String?, errorMsg: String?) {
                    // A failed send re-enables the button with the regain label so the user can
                    // ask again.
                    binding.getVerifyNumText.isEnabled = true
                    binding.getVerifyNumText.setText(R.string.hs_healthrecord_sms_regain)
                }
            })
    }

    override fun onBindingReady() {}

    override fun createBinding(contentView: View): HsActivityPerfectPhoneNumBinding {
        return HsActivityPerfectPhoneNumBinding.bind(contentView)
    }

    /**
     * 验证码倒计时
     *
     */
    inner class SmsCountDownTimer(millisInFuture: Long, countDownInterval: Long) :
        CountDownTimer(millisInFuture, countDownInterval) {
        /**
         * Puts the button back into the same enabled, regain-labelled state that a failed send
         * leaves.
         */
        override fun onFinish() {
            //onFinish函数是结束时执行的内容
            //倒计时结束时默认显示文字
            binding.getVerifyNumText.isEnabled = true
            binding.getVerifyNumText.setText(R.string.hs_healthrecord_sms_regain)
        }

        override fun onTick(millisUntilFinished: Long) {
            //millisUntilFinished是剩余毫秒数
            //倒计时显示文字
            try {
                // Integer division truncates the remaining time, so 45 300 ms left shows as 45.
                val content = getString(R.string.hs_healthrecord_sms_count_down_btn, millisUntilFinished / 1000)
                val builder = SpannableString(content)
                // The grey span covers the whole label, from index 0 to content.length.
                builder.setSpan(
                    ForegroundColorSpan(resources.getColor(R.color.wellebex_app_color_54_black)),
                    0, content.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                binding.getVerifyNumText.setText(builder)
            } catch (exception: Exception) {
                // If building the label throws, the button text is cleared instead of keeping an
                // older value.
                binding.getVerifyNumText.text = ""
            }
        }
    }

    override fun onDestroy() {
        // Cancelling stops further ticks from writing to the binding after the page is gone. The
        // safe call covers pages where no code was ever sent.
        countDownTimer?.cancel()
        super.onDestroy()
    }
}
