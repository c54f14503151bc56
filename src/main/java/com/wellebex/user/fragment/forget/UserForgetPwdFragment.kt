/*
 * Runs the first step of password recovery: the user enters a phone number, asks for an SMS or
 * voice code, and submits the SMS code. One debounced click listener checks the phone number
 * before it sends each click down one of three request chains. Asking for an SMS code first checks
 * that the number is registered, then sends the code and starts a 60-second countdown that
 * disables the resend button. Submitting verifies the code, logs in with it, and opens an
 * authentication or reset screen depending on the returned flag. The countdown timer is kept in a
 * field so that onDestroy can cancel it.
 */
package com.wellebex.user.fragment.forget

import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.fragment.YtBindingBaseFragment
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.constants.UserActionConstants
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.StringUtils2
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.UserRequest
import com.wellebex.systemset.view.CustomVoiceCodeView
import com.wellebex.udb.request.UserAccountRequest
import com.wellebex.udb.response.user.UserResultRes
import com.wellebex.user.R
import com.wellebex.user.databinding.HsFragmentUserForgetPwdBinding

/**
 * 忘记密码第一步 输入手机号，忘记密码短信或语音，核对短信验证码
 */
class UserForgetPwdFragment : YtBindingBaseFragment<HsFragmentUserForgetPwdBinding>() {
    /**
     * Null until the first SMS code is sent successfully; startCountDown assigns it and onDestroy
     * cancels it.
     */
    private var countDownTimer: SmsCountDownTimer? = null

    override fun getLayoutId(): Int = R.layout.hs_fragment_user_forget_pwd
    override fun createBinding(contentView: View): HsFragmentUserForgetPwdBinding {
        return HsFragmentUserForgetPwdBinding.bind(contentView)
    }

    override fun onBindingReady() {}

    override fun initViews() {
        binding?.userEtPhoneNo?.requestFocus()
        // 传入的登录名用于初始化手机号
        val bundle = activity.intent
        val loginName = bundle?.getStringExtra("userLoginName")
        // Without the extra, the phone field stays as the layout leaves it.
        if (loginName != null) {
            binding?.userEtPhoneNo?.setText(loginName)
        }
        // All three views share one listener, so the phone-number check runs before any of their
        // actions.
        binding?.userBtnNext?.setOnClickListener(clickListener)
        binding?.userTvGetVerifyNum?.setOnClickListener(clickListener)
        binding?.userTvVoiceCode?.setOnClickListener(clickListener)
    }

    override fun onDestroy() {
        // Cancelling before super stops later onTick or onFinish calls from writing to the views
        // of a destroyed fragment.
        countDownTimer?.cancel()
        super.onDestroy()
    }

    var clickListener: DebouncedClickListener = object  : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            val phone = binding?.userEtPhoneNo?.text.toString().trim()
            // If the phone check fails, focus goes back to the phone field and no request is sent
            // for any of the three buttons.
            if (!DataMaskUtil.checkPhoneNo(activity, phone)) {
                binding?.userEtPhoneNo?.requestFocus()
                return
            }
            // Clicks from any other view id pass the phone check but do nothing.
            when (v.id) {
                R.id.userBtnNext -> {
                    submitNextStep(phone)
                }
                R.id.userTvGetVerifyNum -> {
                    checkPhoneRegistered(phone)
                }
                R.id.userTvVoiceCode -> {
                    requestVoiceCode(phone)
                }
            }
        }
    }

    /**
     * 提交下一步
     */
    private fun submitNextStep(phone: String) {
        val smsCode = binding?.userEtTextMsg?.text.toString().trim()
        // An empty code shows a toast and moves focus to the code field without any network call.
        if (StringUtils2.isEmpty(smsCode)) {
            ToastHelper.showToast(activity, R.string.wellebex_user_retrieve_sms_no_sms_toast)
            binding?.userEtTextMsg?.requestFocus()
            return
        }
        // The progress indicator stays up across both chained requests and is dismissed only on a
        // failure or when the login step finishes.
        activity.showProgress(activity)
        UserAccountRequest.verifySmsCode(activity, phone, smsCode, object : IHttpRequestListener<Boolean> {
                override fun onSuccess(data: Boolean?, dataList: MutableList<Boolean>?, html: String?) {
                    // Any success moves on to the login step; the returned Boolean is not
                    // inspected.
                    verifySmsCode(phone, smsCode)
                }

                override fun onFail(errorMessage: String?, errorDetail: String?) {
                    activity.dismissProgress()
                }
            })
    }

    /**
     * Logs in with the same phone and code, then uses the result's isFlag to choose the next
     * screen.
     */
    private fun verifySmsCode(phone: String, smsCode: String) {
        UserRequest.loginByVerifyCode(activity, phone, smsCode, object : IHttpRequestListener<UserResultRes> {
                override fun onSuccess(
                    data: UserResultRes?,
                    dataList: MutableList<UserResultRes>?,
                    html: String?
                ) {
                    activity.dismissProgress()
                    // A successful response with null data dismisses progress but starts no
                    // screen.
                    if (data != null) {
                        // The next screen receives the phone number and SMS code under these two
                        // keys.
                        val params = ParamMap()
                        params.put("userForPswPhoneNum", phone)
                        params.put("userForPswSmsCode", smsCode)
                        var targetActivity: String
                        // true opens the patient-auth action and false opens the reset-password
                        // action, both started with request code 1001.
                        if (data.isFlag) {
                            targetActivity =
                                UserActionConstants.ACTION_USER_PATIENTAUTH.`val`()
                        } else {
                            targetActivity =
                                UserActionConstants.ACTION_USER_RESETPSW.`val`()
                        }
                        activity.startActivityForResultByActionWithParams(
                            targetActivity, 1001, params
                        )
                    }
                }

                override fun onFail(errorMessage: String?, errorDetail: String?) {
                    activity.dismissProgress()
                }
            })
    }

    /**
     * 获取短信验证码
     *
     * @param phone 手机号
     */
    private fun requestSmsCode(phone: String) {
            // Called only from checkPhoneRegistered once the number is confirmed registered, so no
            // progress indicator is shown here.
            UserAccountRequest.sendCodeWithNonce(activity, phone, object : IHttpRequestListener<Boolean> {
                    override fun onSuccess(data: Boolean?, dataList: MutableList<Boolean>?, html: String?) {
                        // startCountDown then shows a second toast of its own.
                        ToastHelper.showToast(activity, R.string.wellebex_user_retrieve_sms_send_suc_toast)
                        startCountDown()
                    }

                    override fun onFail(errorMessage: String?, errorDetail: String?) {
                        // On failure the button is re-enabled with resend text so the user can try
                        // again.
                        binding?.userTvGetVerifyNum?.isEnabled = true
                        binding?.userTvGetVerifyNum?.setText(R.string.wellebex_user_retrieve_sms_regetsms_btn)
                    }
                })
    }

    private fun checkPhoneRegistered(phone: String) {
        activity.showProgress(activity)
        UserAccountRequest.checkPhoneRegistered(activity, phone, object : IHttpRequestListener<UserResultRes> {
                override fun onSuccess(
                    data: UserResultRes?,
                    dataList: MutableList<UserResultRes>?,
                    html: String?
                ) {
                    activity.dismissProgress()
                    if (data != null) {
                        // Here isFlag means the number is registered; an unregistered number and
                        // null data both get the same toast, and no SMS is sent.
                        if (!data.isFlag) { // 判断当前手机号是否注册过
                            ToastHelper.showToast(activity, R.string.wellebex_user_retrieve_phone_no_reg_toast)
                        } else {
                            requestSmsCode(phone)
                        }
                    } else {
                        ToastHelper.showToast(activity, R.string.wellebex_user_retrieve_phone_no_reg_toast)
                    }
                }

                override fun onFail(errorMessage: String?, errorDetail: String?) {
                    activity.dismissProgress()
                }
            })
    }

    /**
     * On success the voice button is disabled, greyed out, and a CustomVoiceCodeView is added to
     * the container; a failure leaves the button usable.
     */
    private fun requestVoiceCode(phone: String) {
        activity.showProgress(activity)
        UserAccountRequest.requestCodeWithNonce(activity, phone, object : IHttpRequestListener<Boolean> {

                override fun onSuccess(data: Boolean?, dataList: MutableList<Boolean>?, html: String?) {
                    activity.dismissProgress()
                    binding?.userTvVoiceCode?.isEnabled = false
                    binding?.userTvVoiceCode?.setTextColor(resources.getColor(R.color.wellebex_app_color_54_black))
                    binding?.userVoiceCodeContainer?.addView(CustomVoiceCodeView(activity))
                }

                override fun onFail(errorMessage: String?, errorDetail: String?) {
                    activity.dismissProgress()
                }
            })
    }

    /**
     * 启动验证码倒计时
     */
    private fun startCountDown() {
        // Disables the SMS button and shows loading text, which the first tick replaces with the
        // countdown label.
        binding?.userEtTextMsg?.requestFocus()
        binding?.userTvGetVerifyNum?.isEnabled = false
        binding?.userTvGetVerifyNum?.setText(R.string.wellebex_progress_loading_hint)
        ToastHelper.showToast(activity, R.string.wellebex_user_register_sms_send_suc_toast)
        // 60000 ms in 1000 ms steps gives roughly one tick per second for a minute.
        countDownTimer = SmsCountDownTimer(60000L, 1000L)
        countDownTimer?.start()
    }

    /**
     * 发送短信验证码CountDown
     */
    inner class SmsCountDownTimer
    /**
     * @param millisInFuture    The number of millis in the future from the call
     * to [.start] until the countdown is done and
     * [.onFinish] is called.
     * @param countDownInterval The interval along the way to receive
     * [.onTick] callbacks.
     */
        (millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {

            // Runs once the full minute has passed and re-enables the button with resend text.
            override fun onFinish() {
                binding?.userTvGetVerifyNum?.isEnabled = true
                binding?.userTvGetVerifyNum?.setText(R.string.wellebex_user_register_sms_regetsms_btn)
            }

            override fun onTick(millisUntilFinished: Long) {
                try {
                    // Integer division drops the remainder, so 59400 ms remaining shows 59.
                    val str =
                        getString(
                            R.string.wellebex_user_register_sms_count_down_btn,
                            millisUntilFinished / 1000
                        )
                    val spanString = SpannableString(str)
                    val span = ForegroundColorSpan(resources.getColor(R.color.wellebex_app_color_54_black))
                    // The span covers the whole string, so the entire label takes the grey colour.
                    spanString.setSpan(span, 0, str.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding?.userTvGetVerifyNum?.text = spanString
                } catch (exce: Exception) {
                    binding?.userTvGetVerifyNum?.text = ""
                }

            }

        }
}
