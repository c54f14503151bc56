/*
 * Drives a phone-registration screen where the user picks a certificate type, fills in card
 * number, name, phone and SMS code, ticks the agreement box and taps Next. Requesting a code runs
 * sendSmsCode, then checkPhoneRegistered, then sendRegisterSmsCode, and finally a 60-second
 * SmsCountDownTimer that locks the button. Next starts a chain in which checkIdCard leads to
 * submitRegisterCode, then verifyRegisterCode, then verifyFace, each step started only from the
 * previous one's success callback. The final result goes as a Bundle to a host activity
 * implementing ResultCallback. The agreement text links to a protocol URL that is cached in
 * preferences.
 */
package com.wellebex.user.fragment.register

import android.os.Bundle
import android.os.CountDownTimer
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.fragment.YtBindingBaseFragment
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.base.util.ToastHelper
import com.wellebex.bridge.constants.ArticleActionConstants
import com.wellebex.bridge.dialog.BottomSingleStyleDialog.BottomSingleStyleDialog
import com.wellebex.bridge.dialog.BottomSingleStyleDialog.BottomSingleType
import com.wellebex.bridge.enums.CertTypeEnum
import com.wellebex.bridge.netbiz.response.CaseHistoryEnum
import com.wellebex.bridge.utils.DataMaskUtil
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.StringUtils2
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.systemset.netbiz.request.SystemSetRequest
import com.wellebex.systemset.view.CustomVoiceCodeView
import com.wellebex.udb.request.UserAccountRequest
import com.wellebex.udb.response.user.FaceVerifyRes
import com.wellebex.udb.response.user.UserResultRes
import com.wellebex.ui.materialdialogs.MaterialDialog
import com.wellebex.ui.materialdialogs.Theme
import com.wellebex.user.R
import com.wellebex.user.databinding.WellebexFragmentUserRegisterPhoneBinding
import app.ui.address.ResultCallback
import java.util.Locale

class UserRegisterPhoneFragment : YtBindingBaseFragment<WellebexFragmentUserRegisterPhoneBinding>() {
    /**
     * Replaced with a fresh 60-second timer by each startCountDown call; onDestroy cancels
     * whichever timer is held here.
     */
    var countDownTimer : SmsCountDownTimer? = null
    private var protocolUrl: String? = null
    /**
     * Built on the first tap of the card-type field and reused on later taps.
     */
    private lateinit var cardTypeDialog: BottomSingleStyleDialog
    /**
     * Index into certTypes of the chosen type. -1 means none is chosen, and the Next branch
     * rejects that before it indexes certTypes.
     */
    private var selectedCertIndex = -1
    /**
     * Filled by initViews in a fixed order, so index 0 is ID_CARD and index 1 is NOT_ID_CARD for
     * both selectedCertIndex and the dialog.
     */
    var certTypes = mutableListOf<CaseHistoryEnum>()

    /**
     * One debounced listener shared by the four views wired in initViews; it branches on the
     * tapped view's id.
     */
    var clickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            if (v.id == R.id.userBtnNext) {
                // Checks run top to bottom and stop at the first failure, so each tap shows only
                // one hint. For example, with no type chosen and an empty card number, only the
                // type hint appears.
                if (selectedCertIndex == -1) {
                    ToastHelper.showToast(getString(R.string.wellebex_user_regist_sel_cert_type_hint))
                } else if (binding?.userEtCardNo?.text.isNullOrBlank()) {
                    ToastHelper.showToast(getString(R.string.wellebex_user_regist_input_card_no_hint))
                } else if (binding?.userEtUserName?.text.isNullOrBlank()) {
                    ToastHelper.showToast(getString(R.string.wellebex_user_regist_input_name_hint))
                } else if (binding?.noticeCheckBtn?.isChecked == false) {
                    ToastHelper.showToast(getString(R.string.wellebex_user_register_phone_deal_toast))
                } else {
                    val cardType = certTypes[selectedCertIndex].accessRowId
                    // Uppercasing then trimming gives the same form that verifyFace and the result
                    // bundle rebuild later; for example " ab12x " becomes "AB12X".
                    val cardNo = binding?.userEtCardNo?.text.toString().uppercase(Locale.getDefault()).trim()
                    checkIdCard(cardType, cardNo)
                }
            } else if (v.id == R.id.userTvGetVerifyNum) {
                validatePhoneAndSendCode()
            } else if (v.id == R.id.userTvVoiceCode) {
                val phoneAndValidity = getPhoneAndValidity()
                val phone = phoneAndValidity.first
                if (phoneAndValidity.second) {
                    sendVoiceCode(phone)
                } else {
                    binding?.userEtPhoneNo?.requestFocus()
                }
            } else if (v.id == R.id.userTvCardType) {
                // The property-reference isInitialized check avoids the exception that reading an
                // unassigned lateinit would throw.
                if (!this@UserRegisterPhoneFragment::cardTypeDialog.isInitialized) {
                    cardTypeDialog = BottomSingleStyleDialog(
                            activity)
                }
                // Hands the dialog the current choice, which is -1 while nothing has been picked.
                cardTypeDialog.setData(BottomSingleType.CERT_TYPE, certTypes, selectedCertIndex)
                cardTypeDialog.show()
                // The listener is reattached on every open. It shows the picked entry's txt and
                // stores its index for the Next check.
                cardTypeDialog.setSelectListener { type, index, item ->
                    binding?.userTvCardType?.text = certTypes[index].txt
                    selectedCertIndex = index
                }
            }
        }
    }

    /**
     * 检查手机是否注册
     */
    private fun checkPhoneRegistered(phone: String) {
        // Reached only after sendSmsCode succeeds with "1". It shows its own progress and
        // dismisses it in both outcomes before any SMS is sent.
        activity.showProgress(activity)
        UserAccountRequest.checkPhoneRegistered(activity, phone, object : IHttpRequestListener<UserResultRes> {
            override fun onSuccess(data: UserResultRes?, dataList: MutableList<UserResultRes>?, html: String?) {
                activity.dismissProgress()
                // A true isFlag stops here with a toast and sends no code. False or a null
                // response goes on to sendRegisterSmsCode.
                if (data?.isFlag == true) {
                    ToastHelper.showToast(activity, R.string.wellebex_user_register_phone_reged_phone_toast)
                } else {
                    sendRegisterSmsCode(phone)
                }
            }

            override fun onFail(errorNo: String?, errorInfo: String?) {
                activity.dismissProgress()
            }
        })
    }

    /**
     * With isCacheQuery true this is a silent refresh: no progress is shown, no article opens, and
     * only the cache and protocolUrl are updated. With false it shows progress and opens the
     * article on success.
     */
    private fun requestProtocol(isCacheQuery: Boolean) {
        if (!isCacheQuery) {
            activity.showProgress(activity)
        }
        SystemSetRequest.getPageConfig(activity, "protocal", object : IHttpRequestListener<String> {
            override fun onSuccess(data: String?, dataList: MutableList<String>?, html: String?) {
                if (!isCacheQuery) {
                    activity.dismissProgress()
                }

                // An empty response leaves both the cached value and protocolUrl untouched, and
                // opens nothing even in the visible case.
                if (!StringUtils2.isEmpty(data)) {
                    // Stored under the key that setupProtocolText reads back on the next screen
                    // start.
                    PreferenceUtils.putString("userRegProtocol", data)
                    protocolUrl = data
                    if (!isCacheQuery) {
                        openProtocolArticle(data)
                    }
                }
            }

            override fun onFail(errorNo: String?, errorInfo: String?) {
                if (!isCacheQuery) {
                    activity.dismissProgress()
                }
            }
        })
    }

    private fun sendRegisterSmsCode(phone: String) {
        UserAccountRequest.sendSmsCodeWithNonce(activity, phone, object : IHttpRequestListener<Boolean> {
            override fun onSuccess(data: Boolean?, dataList: MutableList<Boolean>?, html: String?) {
                // Progress was already dismissed by checkPhoneRegistered. Success therefore only
                // starts the countdown, and failure only shows the server's message.
                startCountDown()
            }

            override fun onFail(errorNo: String?, errorInfo: String?) {
                ToastHelper.showToast(errorInfo)
            }
        })
    }

    /**
     * First step of the Next chain. The progress shown here stays up on success and is dismissed
     * later by submitRegisterCode or verifyRegisterCode.
     */
    private fun checkIdCard(idCardNoType: String, idCardNo: String) {
        activity.showProgress(activity)
        UserAccountRequest.checkIdCard(activity, idCardNoType, idCardNo, object : IHttpRequestListener<Boolean> {
            override fun onSuccess(data: Boolean?, dataList: MutableList<Boolean>?, html: String?) {
                // The Boolean payload is not examined; any success callback moves on to the code
                // check.
                submitRegisterCode()
            }

            override fun onFail(errorNo: String?, errorInfo: String?) {
                activity.dismissProgress()
            }
        })
    }

    /**
     * Entry point of the get-code path. On the "1" result, progress stays visible into
     * checkPhoneRegistered, which shows it again and dismisses it.
     */
    private fun sendSmsCode(phone: String, sendType: String) {
        activity.showProgress(activity)
        SystemSetRequest.sendSmsCode(activity, phone, sendType, object : IHttpRequestListener<Any> {
            override fun onSuccess(data: Any?, dataList: MutableList<Any>?, html: String?) {
                // data is Any?, so the match holds only when the response equals the String "1".
                // Any other value, including null, ends the path without sending a code.
                val mobile = "1"
                if (mobile == data) {
                    checkPhoneRegistered(phone)
                } else {
                    activity.dismissProgress()
                }
            }

            override fun onFail(errorNo: String?, errorInfo: String?) {
                activity.dismissProgress()
                if (!StringUtils2.isEmpty(errorNo)) {
                    // Only this error number opens a dialog with the server's message and a
                    // do-nothing positive button. Any other error just dismisses progress
                    // silently.
                    val SMS_LIMIT_ERROR_NO = "600120009001001"
                    if (SMS_LIMIT_ERROR_NO == errorNo) {
                        MaterialDialog.Builder(activity)
                                .theme(Theme.LIGHT)
                                .content(errorInfo ?: "")
                                .contentColor(resources.getColor(R.color.wellebex_app_color_54_black))
                                .positiveText(getString(R.string.wellebex_user_auth_submit_btn))
                                .positiveColor(resources.getColor(R.color.wellebex_app_color_dialog_positive))
                                .callback(EmptyPositiveCallback())
                                .show()
                    }
                }
            }
        })
    }

    private fun sendVoiceCode(phone: String) {
        activity.showProgress(activity)
        UserAccountRequest.sendSmsCodeForRegister(activity, phone, object : IHttpRequestListener<Boolean> {
            override fun onSuccess(data: Boolean?, dataList: MutableList<Boolean>?, html: String?) {
                activity.dismissProgress()
                // After one successful request the voice button stays disabled and greyed, and a
                // CustomVoiceCodeView is appended to the container.
                binding?.userTvVoiceCode?.isEnabled = false
                binding?.userTvVoiceCode?.setTextColor(resources.getColor(R.color.wellebex_app_color_54_black))
                binding?.userVoiceCodeContainer?.addView(CustomVoiceCodeView(activity))
            }

            override fun onFail(errorNo: String?, errorInfo: String?) {
                activity.dismissProgress()
            }

        })
    }

    /**
     * Last step of the Next chain, reached only after verifyRegisterCode succeeds. It rereads
     * every field instead of taking parameters.
     */
    private fun verifyFace() {
        val verifyCode = binding?.userEtTextMsg?.text.toString().trim()
        val idCardNoType = certTypes[selectedCertIndex].accessRowId
        val idCardNo = binding?.userEtCardNo?.text.toString().uppercase(Locale.getDefault()).trim()
        val phone = binding?.userEtPhoneNo?.text.toString().trim()
        val username = binding?.userEtUserName?.text.toString().trim()
        // Sends the card number in the same normalized form that checkIdCard used, plus the fixed
        // purpose string REGISTER and the user name.
        UserAccountRequest.verifyFace(activity, verifyCode, idCardNoType, idCardNo, phone, "REGISTER", username, object : IHttpRequestListener<FaceVerifyRes> {
            override fun onSuccess(data: FaceVerifyRes?, dataList: MutableList<FaceVerifyRes>?, html: String?) {
                activity.dismissProgress()
                // Results are handed over only when the host activity implements
                // ResultCallback. Otherwise success has no visible effect.
                if (activity is ResultCallback) {
                    // Bundle values are read from the fields again at response time, so edits made
                    // while the request was in flight end up here.
                    val bundle = Bundle()
                    bundle.putString("username", binding?.userEtUserName?.text.toString().trim())
                    bundle.putString("userRegPhoneNum", binding?.userEtPhoneNo?.text.toString().trim())
                    bundle.putString("idCardNoType", certTypes[selectedCertIndex].accessRowId)
                    bundle.putString("idCardNo", binding?.userEtCardNo?.text.toString().uppercase(Locale.getDefault()).trim())
                    bundle.putString("VerifyCode", binding?.userEtTextMsg?.text.toString().trim())
                    // A null response or a missing safeUniqueCode yields an empty string rather
                    // than a null entry.
                    bundle.putString("safeUniqueCode", data?.safeUniqueCode ?: "")
                    (activity as ResultCallback).onResult(bundle)
                }
            }

            override fun onFail(errorNo: String?, errorInfo: String?) {
                activity.dismissProgress()
            }

        })
    }

    /**
     * Returns the trimmed phone together with DataMaskUtil's verdict, so both code buttons
     * validate the number the same way.
     */
    private fun getPhoneAndValidity(): Pair<String, Boolean> {
        val phone = binding?.userEtPhoneNo?.text.toString().trim()
        val isValid = DataMaskUtil.checkPhoneNo(activity, phone)
        return Pair(phone, isValid)
    }

    /**
     * 校验手机号码是否正确并且发送验证码
     */
    private fun validatePhoneAndSendCode() {
        val phoneAndValidity = getPhoneAndValidity()
        val phone = phoneAndValidity.first
        if (phoneAndValidity.second) {
            sendSmsCode(phone, "0")
        } else {
            binding?.userEtPhoneNo?.requestFocus()
        }
    }

    /**
     * Second step of the Next chain. It inherits the progress shown by checkIdCard, and the
     * empty-code, success and failure branches each dismiss it.
     */
    private fun submitRegisterCode() {
        val verifyCode = binding?.userEtTextMsg?.text.toString().trim()
        // An empty SMS code stops the chain here, after the card check has already passed, with a
        // toast and focus moved to the code field.
        if (StringUtils2.isEmpty(verifyCode)) {
            ToastHelper.showToast(activity, R.string.wellebex_user_register_sms_no_sms_toast)
            this@UserRegisterPhoneFragment.binding?.userEtTextMsg?.requestFocus()
            activity.dismissProgress()
        } else {
            val phone = binding?.userEtPhoneNo?.text.toString().trim()
            UserAccountRequest.verifyRegisterCode(activity, phone, verifyCode, object : IHttpRequestListener<Boolean> {
                override fun onSuccess(data: Boolean?, dataList: MutableList<Boolean>?, html: String?) {
                    activity.dismissProgress()
                    // Progress is dismissed before verifyFace starts, so the face request runs
                    // without an indicator.
                    verifyFace()
                }

                override fun onFail(errorNo: String?, errorInfo: String?) {
                    activity.dismissProgress()
                }

            })
        }
    }

    /**
     * Runs after the SMS request succeeds. Focus moves to the code field, and the button stays
     * disabled until the timer's onFinish.
     */
    private fun startCountDown() {
        binding?.userEtTextMsg?.requestFocus()
        binding?.userTvGetVerifyNum?.isEnabled = false
        binding?.userTvGetVerifyNum?.setText(R.string.wellebex_progress_loading_hint)
        ToastHelper.showToast(activity, R.string.wellebex_user_register_sms_send_suc_toast)
        // 1000 * 60 = 60000 ms in total, ticking every 1000 ms. The inner-class constructor ties
        // the timer to this fragment's binding.
        countDownTimer = this@UserRegisterPhoneFragment.SmsCountDownTimer(1000 * 60, 1000)
        countDownTimer?.start()
    }

    /**
     * Turns the agreement text into a link and primes protocolUrl from the preference cache.
     */
    private fun setupProtocolText() {
        val span = SpannableString(binding?.userTvDeal?.text)

        val clickSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // With a known URL the article opens at once. Otherwise a visible request fetches
                // the URL and opens it on success.
                if (!StringUtils2.isEmpty(protocolUrl)) {
                    openProtocolArticle(protocolUrl)
                } else {
                    requestProtocol(false)
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = resources.getColor(R.color.wellebex_app_color_emphasize)
                ds.isUnderlineText = true
            }
        }
        // The link runs from character 7 to the end. For example, a 20-character text links
        // characters 7 through 19, and the first seven stay plain.
        span.setSpan(clickSpan, 7, binding?.userTvDeal?.text?.length ?: 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding?.userTvDeal?.text = span
        // LinkMovementMethod is needed for the TextView to pass taps to the ClickableSpan.
        binding?.userTvDeal?.movementMethod = LinkMovementMethod.getInstance()

        // Reads the value requestProtocol stores, so a URL from an earlier session is usable on
        // the first tap.
        protocolUrl = PreferenceUtils.getString("userRegProtocol")
        // A non-empty cached URL triggers a silent refresh. With no cached URL nothing is fetched
        // until the link is tapped.
        if (!StringUtils2.isEmpty(protocolUrl)) {
            requestProtocol(true)
        }
    }

    private fun openProtocolArticle(url: String?) {
        val paramMap = ParamMap()
        paramMap.put("articlelUrl", url)
        paramMap.put("articleTitle", getString(R.string.wellebex_user_register_protocol_name))
        activity.startActivityByActionWithParams(ArticleActionConstants.ACTION_ARTICLE_COMMON.`val`(), paramMap)
    }

    /**
     * An inner class, so it can reach the fragment's binding, resources and getString.
     */
    inner class SmsCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            // Once the 60 seconds pass, re-enables the button and switches it to the resend label.
            binding?.userTvGetVerifyNum?.isEnabled = true
            binding?.userTvGetVerifyNum?.setText(R.string.wellebex_user_register_sms_regetsms_btn)
        }

        override fun onTick(millisUntilFinished: Long) {
            try {
                // Whole seconds by integer division; for example, 59950 ms remaining shows 59.
                val allSeconds = millisUntilFinished / 1000

                val text = getString(R.string.wellebex_user_register_sms_count_down_btn, allSeconds)

                val colorSpan = SpannableString(text)
                val span = ForegroundColorSpan(resources.getColor(R.color.wellebex_app_color_54_black))
                colorSpan.setSpan(span, 0, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding?.userTvGetVerifyNum?.text = colorSpan
            } catch (e: Exception) {
                binding?.userTvGetVerifyNum?.text = ""
            }

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.wellebex_fragment_user_register_phone
    }

    /**
     * These entries must exist before any dialog or Next tap, since both index certTypes.
     */
    override fun initViews() {
        certTypes.add(CaseHistoryEnum(CertTypeEnum.ID_CARD.value, CertTypeEnum.ID_CARD.certTypeName))
        certTypes.add(CaseHistoryEnum(CertTypeEnum.NOT_ID_CARD.value, CertTypeEnum.NOT_ID_CARD.certTypeName))

        setupProtocolText()
        binding?.userEtUserName?.requestFocus()
        // The four views share clickListener; the agreement link is handled by its own span.
        binding?.userBtnNext?.setOnClickListener(clickListener)
        binding?.userTvVoiceCode?.setOnClickListener(clickListener)
        binding?.userTvCardType?.setOnClickListener(clickListener)
        binding?.userTvGetVerifyNum?.setOnClickListener(clickListener)
    }

    override fun createBinding(contentView: View): WellebexFragmentUserRegisterPhoneBinding {
        return WellebexFragmentUserRegisterPhoneBinding.bind(contentView)
    }

    override fun onBindingReady() {
    }

    /**
     * Cancelling stops pending ticks and onFinish from writing to the views after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        if (countDownTimer != null) {
            countDownTimer?.cancel()
        }
        super.onDestroy()
    }
}
