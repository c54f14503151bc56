/*
 * Runs the SMS verification step of account log-off and the dialogs around it. The intent's
 * appType picks the path. For XH_APP, the page shows name, ID and phone, takes its texts from an
 * ILogOffProvider, and enables confirm without a code. Other types fetch their texts per hospital
 * from the server and use a 60-second resend countdown. The confirm button opens a confirmation
 * dialog, and confirming calls verifySmsCode, which goes through sendCodeListener or straight to
 * destroyAccountBySms. The log-off requests report to verifyListener, which either opens the
 * success page or shows the failure dialog. Each progress indicator is dismissed in whichever
 * listener ends its request chain.
 */
package com.wellebex.logoff.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.os.Handler
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.logoff.R
import com.wellebex.logoff.enums.AppType
import com.wellebex.logoff.enums.ParamCode
import com.wellebex.logoff.manager.LogOffManager
import com.wellebex.logoff.providers.ILogOffProvider
import com.wellebex.logoff.request.LogOffRequest
import com.wellebex.logoff.response.SysParamRes
import com.wellebex.logoff.utils.DialogHelper
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.router.RouterFacade
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager
import com.wellebex.udb.request.UserAccountRequest
import com.wellebex.ui.edittext.EmojiInputWatcher

/**
 * 注销账户-短信验证码页面
 *
 */
class LogOffSmsVerifyActivity : WellebexBaseActivity(), IUserStatusListener {

    @InjectView
    var wellebexToolBar: Toolbar? = null

    /**
     * This is null when the extra is missing or is not an AppType, and then every non-XH_APP
     * branch applies.
     */
    var appType: AppType? = null
    /**
     * provider is assigned only in the XH_APP branch of initUserInfo. Its only read, in
     * dispatchParamCode, is guarded by the same appType check.
     */
    private lateinit var provider: ILogOffProvider
    /**
     * The timer stays null for XH_APP, so a successful sendSmsCode starts no countdown there.
     */
    private var timer: ResendTimer? = null

    override fun getLayoutId(): Int = R.layout.hs_logoff_activity_sms_verify

    override fun initEvents() {
        setupToolbarBack(wellebexToolBar)
        WellebexUserManager.getInstance().addStatusListener(this)
        initUserInfo()
        bindListeners()
    }

    @SuppressLint("SetTextI18n")
    private fun initUserInfo() {
        // The safe cast yields null instead of throwing when the extra has another type.
        appType = intent?.getSerializableExtra("appType") as? AppType
        if (appType != null && appType!!.code == AppType.XH_APP.code) {
            // 显示姓名、证件号和手机号，隐藏提示信息
            findViewById<LinearLayout>(R.id.loginoffLlMsg).visibility = View.GONE
            findViewById<TextView>(R.id.userNameTV)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.userIdCardTV)?.visibility = View.VISIBLE
            findViewById<TextView>(R.id.userNameTV).text = "姓名：" + (WellebexUserManager.getInstance().nickName ?: "")
            // A blank ID number hides the row instead of showing an empty label.
            if (!WellebexUserManager.getInstance().idCardNo.isNullOrBlank()) {
                findViewById<TextView>(R.id.userIdCardTV).text = "证件号：" + WellebexUserManager.getInstance().idCardNo
            } else {
                findViewById<TextView>(R.id.userIdCardTV).visibility = View.GONE
            }
            findViewById<TextView>(R.id.userPhoneTV).text = "手机号：" + (WellebexUserManager.getInstance().phoneNo ?: "")
            provider = RouterFacade.build("/logoff/LogOffProvider").navigation() as ILogOffProvider
        } else {
            // 其他应用：短信重发倒计时60秒
            timer = ResendTimer(60000, 1000)
        }
        findViewById<TextView>(R.id.userPhoneTV)?.text = getString(R.string.hs_logoff_user_phone_hint, WellebexUserManager.getInstance().phoneNo)
        // The reminder text is fetched once when the page opens, and showReminder hides the tip
        // area if the text is empty.
        dispatchParamCode(ParamCode.REMINDER_DESTROY_ACCOUNT)
    }

    private fun bindListeners() {
        findViewById<TextView>(R.id.smsTV)?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                sendSmsCode()
            }
        })
        findViewById<EditText>(R.id.smsET)?.addTextChangedListener(EmojiInputWatcher(findViewById(R.id.smsET)))
        findViewById<EditText>(R.id.smsET)?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                findViewById<TextView>(R.id.yesBtn)?.let {
                    val txt = findViewById<EditText>(R.id.smsET).text.toString()
                    // The button is enabled only when the trimmed input is not empty. For example,
                    // "   " disables it and " 1234 " enables it.
                    it.isEnabled = txt.trim().toString().length > 0
                }
            }
        })
        // This is the starting state only. For XH_APP, typing and then clearing the field disables
        // the button through the watcher above.
        findViewById<TextView>(R.id.yesBtn)?.isEnabled = appType == AppType.XH_APP
        findViewById<TextView>(R.id.yesBtn)?.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                // A click does not verify directly. It first loads the confirmation text, and
                // verifySmsCode runs only after the user confirms in that dialog.
                dispatchParamCode(ParamCode.POP_UPS_DESTROY_ACCOUNT)
            }
        })
    }

    /** 发送短信验证码 */
    private fun sendSmsCode() {
        showProgress(this@LogOffSmsVerifyActivity)
        // On success, the countdown starts if this type has a timer. On failure, only the progress
        // is dismissed and no message is shown.
        UserAccountRequest.logOff(this@LogOffSmsVerifyActivity, object : IHttpRequestListener<Boolean?> {
            override fun onSuccess(data: Boolean?, dataList: List<Boolean?>?, successMsg: String?) {
                dismissProgress()
                timer?.start()
            }

            override fun onFail(errorCode: String?, errorMsg: String?) {
                dismissProgress()
            }
        })
    }

    /** 校验短信验证码 */
    private fun verifySmsCode() {
        // Both branches show progress. It is dismissed later by verifyListener or by
        // sendCodeListener.onFail.
        if (appType == AppType.XH_APP) {
            showProgress(this@LogOffSmsVerifyActivity)
            destroyAccountBySms()
        } else {
            showProgress(this@LogOffSmsVerifyActivity)
            val verificationCode = findViewById<EditText>(R.id.smsET)?.text.toString()
            // The code is trimmed before it is sent.
            UserAccountRequest.verifyLogOffCode(this@LogOffSmsVerifyActivity, verificationCode.trim().toString(), sendCodeListener)
        }
    }

    private val sendCodeListener = object : IHttpRequestListener<Boolean?> {
        override fun onSuccess(data: Boolean?, dataList: List<Boolean?>?, successMsg: String?) {
            // Branches on LogOffManager's app type, not this activity's appType field. YUN_PAT,
            // YUN_DCT and MED confirm through confirmLogOff; JYT goes to verifyLogOffCode. The
            // progress shown in verifySmsCode stays up until verifyListener dismisses it.
            val appType = LogOffManager.get().appType
            if (appType == AppType.YUN_PAT_APP || appType == AppType.YUN_DCT_APP ||
                appType == AppType.MED_APP) {
                destroyAccountBySms()
            } else if (appType == AppType.JYT_APP) {
                confirmIdentity()
            }
        }

        override fun onFail(errorCode: String?, errorMsg: String?) {
            ToastHelper.showToast(this@LogOffSmsVerifyActivity, errorMsg)
            dismissProgress()
        }
    }

    private fun confirmIdentity() {
        val smsET = findViewById<EditText>(R.id.smsET)
        val verificationCode = smsET?.text.toString().trim().toString()
        // This uses LogOffRequest's verifyLogOffCode, unlike the UserAccountRequest one in
        // verifySmsCode, and reports to verifyListener.
        LogOffRequest.verifyLogOffCode(this@LogOffSmsVerifyActivity, verificationCode, verifyListener)
    }

    /** 执行注销操作 */
    private fun destroyAccountBySms() {
        val smsET = findViewById<EditText>(R.id.smsET)
        val verificationCode = smsET?.text.toString().trim().toString()
        if (appType == AppType.XH_APP) {
            // XH_APP sends no code and only queries the log-off status. Other types send the
            // trimmed code to confirmLogOff.
            UserAccountRequest.queryLogOffStatus(this@LogOffSmsVerifyActivity, verifyListener)
        } else {
            UserAccountRequest.confirmLogOff(this@LogOffSmsVerifyActivity, verificationCode, verifyListener)
        }
    }

    /** 注销结果回调 */
    private val verifyListener = object : IHttpRequestListener<Boolean?> {
        override fun onSuccess(data: Boolean?, dataList: List<Boolean?>?, successMsg: String?) {
            dismissProgress()
            // The page finishes after opening the success page, so going back does not return
            // here.
            startActivityByClass(LogOffSuccessActivity::class.java)
            finish()
        }

        override fun onFail(errorCode: String?, errorMsg: String?) {
            dismissProgress()
            // On failure, the error message is not toasted. Instead, the configured failure text
            // is fetched and shown in a dialog.
            dispatchParamCode(ParamCode.POP_UPS_DESTROY_ACCOUNT_FAIL)
        }
    }

    /** 加载注销参数配置项并显示 */
    private fun loadParamAndShow(paramCode: ParamCode) {
        showProgress(this@LogOffSmsVerifyActivity)
        // Texts are looked up by the parameter code together with the hospital id held by
        // LogOffManager.
        val hosId = LogOffManager.get().hosId
        LogOffRequest.querySysParamForHos(this@LogOffSmsVerifyActivity, paramCode.code, hosId,
            object : IHttpRequestListener<SysParamRes> {
                override fun onSuccess(data: SysParamRes?, dataList: List<SysParamRes>?, successMsg: String?) {
                    dismissProgress()
                    // A single object is preferred, with the first list element as a fallback. If
                    // both are absent, null is passed on, which hides the reminder or skips the
                    // failure dialog.
                    val temp = data ?: dataList?.getOrNull(0)
                    showParamDialog(paramCode, temp?.paramValue)
                }

                override fun onFail(errorCode: String?, errorMsg: String?) {
                    dismissProgress()
                }
            })
    }

    /** 获取参数配置值并展示 */
    private fun dispatchParamCode(paramCode: ParamCode) {
        if (appType == AppType.XH_APP) {
            showParamDialog(paramCode, provider.getParam(paramCode))
        } else {
            loadParamAndShow(paramCode)
        }
    }

    /** 根据参数编码分发到对应弹窗展示 */
    private fun showParamDialog(paramCode: ParamCode, paramValue: String?) {
        // Any other parameter code is ignored.
        when (paramCode) {
            ParamCode.REMINDER_DESTROY_ACCOUNT -> showReminder(paramValue)
            ParamCode.POP_UPS_DESTROY_ACCOUNT_FAIL -> showFailDialog(paramValue)
            ParamCode.POP_UPS_DESTROY_ACCOUNT -> showDestroyConfirm(paramValue)
            else -> {}
        }
    }

    /** 显示注销确认弹窗 */
    private fun showDestroyConfirm(paramValue: String?) {
        DialogHelper.showCustomDoubleButtonDialog(
            this,
            getString(R.string.hs_logoff_confirm_hint),
            if (paramValue == null) null else paramValue.replace("\n", "<br>"),
            null,
            null,
            object : DialogHelper.ConfirmCallback {
                override fun onResult(confirmed: Boolean) {
                    if (confirmed) {
                        verifySmsCode()
                    }
                }
            }
        )
    }

    /** 显示注销失败弹窗 */
    private fun showFailDialog(paramValue: String?) {
        if (!paramValue.isNullOrEmpty()) {
            // The configured text is used as a format string with two arguments: the bracketed app
            // name and the bracketed phone number. For example, "%s bound to %s" becomes "[name]
            // bound to [number]". Null or empty text shows no dialog at all.
            val formattedContent = String.format(
                paramValue,
                "[${getString(R.string.wellebex_app_name)}]",
                "[${WellebexUserManager.getInstance().phoneNo}]"
            )
            // Handler() binds to the calling thread's looper, here the main thread, and the dialog
            // appears 500 ms later.
            Handler().postDelayed({
                DialogHelper.showSingleButtonDialog(this@LogOffSmsVerifyActivity,
                    getString(R.string.hs_logoff_dialog_title_hint),
                    formattedContent, getString(R.string.hs_logoff_dialog_know_hint), null)
            }, 500)
        }
    }

    /** 显示注销提醒信息 */
    private fun showReminder(paramValue: String?) {
        if (paramValue.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.tipLL)?.visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.tipLL)?.visibility = View.VISIBLE
            // The reminder text is rendered as HTML markup.
            findViewById<TextView>(R.id.tipTV)?.text = Html.fromHtml(paramValue)
        }
    }

    fun onLoadFinished() {
    }

    override fun onLogin() {
        // A login event closes this page.
        finish()
    }

    override fun onLogout() {
    }

    override fun onDestroy() {
        // Cancelling stops the countdown so no further ticks update views after the activity is
        // destroyed.
        timer?.cancel()
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }

    private inner class ResendTimer(startTime: Long, countDownInterVal: Long) : CountDownTimer(startTime, countDownInterVal) {

        override fun onTick(millisUntilFinished: Long) {
            // The remaining milliseconds are cut down to whole seconds. For example, 59400 ms
            // shows as 59.
            val second = millisUntilFinished.toInt() / 1000
            findViewById<TextView>(R.id.smsTV)?.text = resources.getString(R.string.hs_logoff_sms_resend_hint, second.toString())
            // The resend control stays disabled on every tick, so no new code can be requested
            // during the countdown.
            findViewById<TextView>(R.id.smsTV)?.isEnabled = false
        }

        override fun onFinish() {
            timer?.cancel()
            findViewById<TextView>(R.id.smsTV)?.text = resources.getString(R.string.hs_logoff_get_sms_hint)
            // When the countdown ends, the resend control gets its original label back and becomes
            // clickable again.
            findViewById<TextView>(R.id.smsTV)?.isEnabled = true
        }
    }
}
