/*
 * Runs the phone-and-password login screen: it restores a saved phone number, wires up the
 * buttons, the toolbar and a tag-based agree checkbox, and hands login steps to the presenter. The
 * login button first needs the checkbox tag to be "1". Otherwise it shows an agreement dialog that
 * can set the tag. With consent, presenter.checkUserBlacklist gets the trimmed name, and
 * showAccountRestricted validates both fields before calling presenter.login. When the user status
 * listener (registered in initEvents, removed in onDestroy) fires onLogin, the screen sets its
 * result or opens the forward action, runs one-time app service setup, and finishes. Several
 * dialogs report name errors and messages, and offer a follow-up info step.
 */
package com.wellebex.user.activity.user_login

import android.app.Dialog
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.style.ClickableSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.huawei.hms.support.common.ActivityMgr
import com.wellebex.abs.manager.AbsManager
import com.wellebex.abs.param.ParamMap
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.AppUtil
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.base.util.ToastHelper
import com.wellebex.base.util.X5Initializer
import com.wellebex.bridge.analytics.AnalyticsParams
import com.wellebex.bridge.analytics.BuriedReporter
import com.wellebex.bridge.application.ExtraApplication
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum
import com.wellebex.bridge.constants.ArticleActionConstants
import com.wellebex.bridge.constants.MainActionConstants
import com.wellebex.bridge.constants.SystemsetActionConstants
import com.wellebex.bridge.constants.UserActionConstants
import com.wellebex.bridge.dialog.ConfirmDialog
import com.wellebex.bridge.manager.AvChatHelper
import com.wellebex.bridge.utils.PolicyHelper
import com.wellebex.bridge.view.PolicyClickableSpan
import com.wellebex.core.app.AppManager
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.ListUtils
import com.wellebex.core.util.StringUtils2
import com.wellebex.mvp.YtMvpBindingActivity
import com.wellebex.systemset.utils.SystemSetUtils
import com.wellebex.udb.contants.UdbActionContants
import com.wellebex.udb.listener.IUserStatusListener
import com.wellebex.udb.manager.WellebexUserManager
import com.wellebex.ui.materialdialogs.MaterialDialog
import com.wellebex.ui.materialdialogs.Theme
import com.wellebex.umeng.UmengHelper
import com.wellebex.user.R
import com.wellebex.user.databinding.HsActivityUserLoginBinding
import sdk.SupportHelper

/**
 * The activity is both the presenter's view (UserLoginView) and a user status listener. The base
 * class supplies binding, presenter and extraData, which are built through the create* hooks at
 * the end.
 */
class UserLoginActivity : YtMvpBindingActivity<UserLoginModel, UserLoginView, UserLoginPresenter, UserLoginArgs, HsActivityUserLoginBinding>(), UserLoginView, IUserStatusListener {

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    /**
     * Time in ms of the previous toolbar tap, zero before any tap. handleToolbarTap measures the
     * gap from it.
     */
    private var lastClickTime: Long = 0

    /**
     * Length of the current run of quick toolbar taps. A slow tap resets it to 1, and so does
     * reaching 10.
     */
    private var clickCount = 0

    /**
     * Type codes given to the policy spans and compared in onPolicyClicked: "1" opens the in-app
     * secret policy screen, and "2" opens the policy URL as an article.
     */
    private val privacyPolicyType = "1"
    private val userPolicyType = "2"

    /**
     * Its tag holds the consent state: "0" means not agreed and "1" means agreed. setupCheckBox,
     * the login button and both agreement-dialog buttons read or write it.
     */
    @InjectView
    private var checkbox: TextView? = null

    /**
     * One debounced listener serves the three buttons and dispatches by view id. Any other id does
     * nothing.
     */
    var clickListener: DebouncedClickListener = object : DebouncedClickListener() {
        override fun onDebouncedClick(v: View) {
            if (v.id == R.id.userBtnLogin) {
                // Without consent, login stops at the dialog. Confirming it only ticks the box, so
                // the user has to tap login again.
                if (checkbox!!.getTag() == "0") {
                    showAgreePolicyDialog()
                } else {
                    // Only the blacklist check starts here. The password is read later, when
                    // showAccountRestricted validates and logs in.
                    presenter?.checkUserBlacklist(binding.userTvName.text?.trim().toString());
                    SystemSetUtils.hideKeyboard(this@UserLoginActivity)
                }
            } else if (v.id == R.id.userBtnReg) {
                // Going to registration also closes this screen, so it is not left behind on the
                // back stack.
                startActivityByAction(
                    UserActionConstants.ACTION_USER_REGISTER.`val`()
                )
                finish()
            } else if (v.id == R.id.userBtnFor) {
                // The password field is emptied before the reset screen opens. The name is passed
                // untrimmed under "userLoginName".
                binding.userTvPsw.setText("")
                val paramMap: ParamMap = ParamMap()
                paramMap.put("userLoginName", binding.userTvName.getText().toString())
                startActivityByActionWithParams(
                    UserActionConstants.ACTION_USER_FORGET_PWD.`val`(),
                    paramMap
                )
            }
        }
    }

    @InjectView
    private var policyTv: TextView? = null

    /**
     * Fills the name field only when the launch args carry no user name. In that case it reads
     * "wellebexUserPhone" from the "wellebexUser" preferences. When "isBase64" is set, the value is
     * Base64 of UTF-8 text. Any exception is logged, and the later steps (focus, text, hint) are
     * then skipped.
     */
    private fun restoreSavedAccount() {
        try {
            if (StringUtils2.isEmpty(extraData?.userName)) {
                val sp: SharedPreferences = getSharedPreferences("wellebexUser", MODE_PRIVATE)
                val isBase64: Boolean = sp.getBoolean("isBase64", false)
                if (isBase64) {
                    extraData?.userName = Base64.decode(
                        sp.getString("wellebexUserPhone", null), Base64.DEFAULT
                    ).toString(Charsets.UTF_8)
                    // A decoded value that fails isMobile is dropped, so the name field gets
                    // focus instead of the password.
                    if (!ListUtils.isMobile(extraData?.userName)) {
                        extraData?.userName = null
                    }
                } else {
                    extraData?.userName = sp.getString("wellebexUserPhone", null)
                }
            }
            if (StringUtils2.isEmpty(extraData?.userName)) {
                binding.userTvName.requestFocus()
            } else {
                binding.userTvPsw.requestFocus()
            }
            binding.userTvName.setText(extraData?.userName)
            // Runs inside the try, so an exception earlier in restoring also skips this hint.
            binding.loginOnemacOneaccView.setContent(DynamicConfigEnum.USER_MODIFYACCOUNT_REMINDERLOGIN_HINT)
        } catch (e: Exception) {
            AppManager.getInstance().getLogger().logException(e)
        }
    }

    /**
     * Requires the injected checkbox and policyTv to be present, since both are dereferenced with
     * !!.
     */
    private fun bindClickListeners() {
        binding.userBtnLogin.setOnClickListener(clickListener)
        binding.userBtnReg.setOnClickListener(clickListener)
        binding.userBtnFor.setOnClickListener(clickListener)
        wellebexToolBar?.setOnClickListener { view ->
            handleToolbarTap(view)
        }

        setupCheckBox(checkbox!!)

        val agreePolicy: String = resources.getString(R.string.hs_app_login_agree_policy_content)
        setPolicyLinks(policyTv!!, agreePolicy)

    }

    /**
     * A gap of 1 to 499 ms continues the run; any other gap, including the first tap (measured
     * from 0), restarts it at 1. In debug mode, taps 5 to 9 toast how many taps remain: the 7th
     * shows 3. The 10th resets the count to 1 and opens the debug action, only in debug mode.
     */
    private fun handleToolbarTap(view: View) {
        val currentTime: Long = System.currentTimeMillis()
        val interval: Long = currentTime - lastClickTime
        lastClickTime = currentTime
        if (interval in 1..499) {
            clickCount++
        } else {
            clickCount = 1
        }

        if (clickCount in 5..9) {
            if (AppManager.getInstance().isDebugMode) {
                ToastHelper.showToast(this, "再点" + (10 - clickCount) + "进入开发者模式")
            }
        } else if (clickCount == 10) {
            clickCount = 1
            if (AppManager.getInstance().isDebugMode) {
                startActivityByAction(UdbActionContants.ACTION_DEBUG.`val`())
            }
        }
    }

    /**
     * Checks run in order and the first failure wins: blank name, then a name failing isMobile,
     * then a blank password. The matching field gets focus and a toast is shown. Returns true only
     * when no tip was chosen, e.g. "13800000000" with "x" passes if isMobile accepts it.
     */
    private fun validateCredentials(userName: String, userPsw: String): Boolean {
        var tipsId = 0
        if (StringUtils2.isBlank(userName)) {
            tipsId = R.string.wellebex_user_login_no_name_toast
            binding.userTvName.requestFocus()
        } else if (!ListUtils.isMobile(userName)) {
            tipsId = R.string.wellebex_user_login_wrong_name_toast
            binding.userTvName.requestFocus()
        } else if (StringUtils2.isBlank(userPsw)) {
            tipsId = R.string.wellebex_user_login_no_psw_toast
            binding.userTvPsw.requestFocus()
        }
        if (tipsId != 0) {
            ToastHelper.showToast(getContext(), tipsId)
            return false
        }
        return true
    }

    /**
     * Opens the secret policy screen with isSetEnter false.
     */
    private fun openSecretPolicy() {
        val paramMap = ParamMap()
        paramMap.put("isSetEnter", false)
        startActivityByActionWithParams(
            MainActionConstants.ACTION_MAIN_SECRETPOLICY.`val`(),
            paramMap
        )
    }

    /**
     * The URL is looked up for every type but used only by the user-policy branch. Unknown types
     * do nothing.
     */
    private fun onPolicyClicked(type: String) {
        val url = PolicyHelper.getPolicyUrl(type)
        if (privacyPolicyType == type) {
            openSecretPolicy()
        } else if (userPolicyType == type) {
            openArticle(url)
        }
    }

    /**
     * Opens the common article screen with the given URL and the registration protocol title.
     */
    private fun openArticle(articlelUrl: String) {
        val paramMap: ParamMap = ParamMap()
        paramMap.put("articlelUrl", articlelUrl)
        paramMap.put("articleTitle", getString(R.string.wellebex_user_register_protocol_name))
        startActivityByActionWithParams(
            ArticleActionConstants.ACTION_ARTICLE_COMMON.`val`(),
            paramMap
        )
    }

    /**
     * Bounds are set from the drawable's minimum size because setCompoundDrawables draws using the
     * drawable's existing bounds.
     */
    private fun applyCheckBoxDrawable(textView: TextView, drawableRes: Int) {
        val drawable: Drawable = resources.getDrawable(drawableRes)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        textView.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * Runs once per app version, keyed by the version name in PreferenceUtils. The AbsManager and
     * AvChat setup runs only while ExtraApplication reports privacy not accepted, and then marks
     * it accepted. Push, X5 (with an empty callback), ActivityMgr and SupportHelper run whenever
     * the version flag is unset. The flag is written last, so it is set only after every step has
     * returned.
     */
    private fun initAppServices() {
        if (!PreferenceUtils.getBoolean(AppUtil.getVersionName())) {
            if (!ExtraApplication.isPrivacyAccepted()) {
                AbsManager.getInstance().init(
                    AppManager.getInstance().getApplication()
                        .getApplicationContext()
                )
                AvChatHelper.getInstance()
                    .setContext(
                        AppManager.getInstance().getApplication()
                            .getApplicationContext()
                    )
                AvChatHelper.getInstance().startChat()
                ExtraApplication.setPrivacyAccepted(true)
            }
            UmengHelper.initPush(this)
            X5Initializer.initX5Environment(
                AppManager.getInstance().getApplication()
            ) { _: Int?, _: Boolean? ->

            }
            ActivityMgr.INST.init(AppManager.getInstance().getApplication())
            SupportHelper.setEnabled(AppManager.getInstance().getApplication(), true)
            PreferenceUtils.put(AppUtil.getVersionName(), true)
        }
    }

    /**
     * With no forwardAction, the screen returns RESULT_OK with a copy of its launch intent as
     * data. With one, it starts that action and sets no result. It always finishes, and unlike
     * showRegisterPrompt it skips initAppServices.
     */
    private fun finishWithResult() {
        if (StringUtils2.isEmpty(extraData?.forwardAction)) {
            // 判断是否从其他页面跳转过来
            if (intent != null) {
                // 设置activity返回的数据
                setResult(RESULT_OK, Intent(intent))
            } else {
                setResult(RESULT_OK)
            }
        } else {
            // 判断是否存在跳转的页面
            startActivityByAction(extraData?.forwardAction)
        }
        finish()
    }

    /**
     * Starts at tag "0" and toggles the tag and drawable on each debounced click. The initial
     * image is whatever the layout provides.
     */
    private fun setupCheckBox(checkBox: TextView) {
        checkBox.setTag("0")
        checkBox.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                if (checkBox.getTag() as String == "0") {
                    applyCheckBoxDrawable(checkBox, R.drawable.wellebex_check_box_select)
                    checkBox.setTag("1")
                } else {
                    applyCheckBoxDrawable(checkBox, R.drawable.wellebex_check_box_normal)
                    checkBox.setTag("0")
                }
            }


        })
    }

    /**
     * Turns the two bracketed titles inside content into links handled by protocolSpan and
     * privacySpan. It is used for policyTv and for the agreement dialog's text.
     */
    fun setPolicyLinks(checkbox: TextView, content: String) {
        PolicyHelper.applyPolicyLinks(
            checkbox, content,
            "《用户服务协议》", "《用户隐私政策》",
            protocolSpan, privacySpan
        )
    }


    /**
     * Both spans are shared by the screen text and the dialog text. Property initializers run at
     * construction, so the spans exist before initEvents calls setPolicyLinks.
     */
    var protocolSpan: ClickableSpan = PolicyClickableSpan(userPolicyType, { type ->
        onPolicyClicked(
            type
        )
    })

    var privacySpan: ClickableSpan = PolicyClickableSpan(privacyPolicyType, { type ->
        onPolicyClicked(
            type
        )
    })

    /**
     * Neither the back key nor an outside touch closes the dialog, so one of the two buttons must
     * be chosen. Each button only sets the checkbox drawable and tag.
     */
    private fun showAgreePolicyDialog() {
        val contentTextSize: Int =
            resources.getDimensionPixelSize(R.dimen.wellebex_dimen_small_text)
        val contentColor: Int = resources.getColor(R.color.wellebex_app_color_87_black)

        val dialog = ConfirmDialog(this)
        val confirmDialog = dialog.setContent(resources.getString(R.string.hs_app_login_agree_policy_dialog_content))
            .setCancelTextRes(R.string.hs_app_policy_disagree_hint)
            .setOkTextRes(R.string.hs_app_policy_agree_hint)
            .setTitleTextRes(R.string.hs_app_login_agree_policy_dialog_title)
            .setContentStyle(contentTextSize.toFloat(), contentColor, false)
            .setListener(object : ConfirmDialog.ButtonListener() {
                override fun onCancel(dialog: ConfirmDialog) {
                    applyCheckBoxDrawable(
                        checkbox!!, R.drawable.wellebex_check_box_normal
                    )
                    checkbox?.setTag("0")
                }

                override fun onConfirm(dialog: ConfirmDialog) {
                    applyCheckBoxDrawable(
                        checkbox!!, R.drawable.wellebex_check_box_select
                    )
                    checkbox?.setTag("1")
                }

            })
        confirmDialog.setCancelable(false)
        confirmDialog.setCanceledOnTouchOutside(false)
        confirmDialog.show()

        // Links are applied to the dialog's content view after show, using the same string the
        // dialog was given as content.
        val textView = confirmDialog.getContentView()
        val policyContent = resources.getString(R.string.hs_app_login_agree_policy_dialog_content)
        setPolicyLinks(textView!!, policyContent)
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_activity_user_login
    }

    /**
     * The status listener is registered before any login can start. A "SIGN" page report is sent
     * on each entry, and the saved account is restored before the listeners are bound.
     */
    override fun initEvents() {
        statusBarColor = Color.TRANSPARENT
        setupToolbarBack(wellebexToolBar)
        WellebexUserManager.getInstance().addStatusListener(this)
        BuriedReporter.reportBuried(
            AnalyticsParams.initCommonParams().setBpCode("SIGN")
        )
        restoreSavedAccount()
        bindClickListeners()
    }

    /**
     * Same result handling as finishWithResult, plus initAppServices before closing. onLogin also
     * leads here.
     */
    override fun showRegisterPrompt() {
        if (StringUtils2.isEmpty(extraData?.forwardAction)) {
            // 判断是否从其他页面跳转过来
            if (intent != null) {
                // 设置activity返回的数据
                setResult(RESULT_OK, Intent(intent))
            } else {
                setResult(RESULT_OK)
            }
        } else {
            // 判断是否存在跳转的页面
            startActivityByAction(extraData?.forwardAction)
        }
        // App service setup runs after the result or forward action is handled and before the
        // screen closes.
        initAppServices()
        finish()
    }

    /**
     * Shows a full-width dialog that the back key and outside touches cannot close. Skip is
     * visible only when showSkip is true. "Go" passes the trimmed phone with infosupptype "1" and
     * opens the OCR transact view for type "1", otherwise the info supplement view. Both buttons
     * then call finishWithResult.
     */
    override fun showLoginResult(showSkip: Boolean, content: String?, type: String?) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        //引入自定义的布局
        val dialogLayout = inflater.inflate(R.layout.wellebex_bridge_infosupple_dialog, null)
        val dialog = Dialog(this, R.style.infoCustomDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 显示点外区域不消失
        dialog.setCanceledOnTouchOutside(false)
        // 点击返回键不消失
        dialog.setCancelable(false)
        dialog.setContentView(dialogLayout)
        val contentTV = dialogLayout.findViewById<TextView>(R.id.contentTV)
        val goFinishInfoTV = dialogLayout.findViewById<TextView>(R.id.goFinishInfoTV)
        val skipInfoTV = dialogLayout.findViewById<TextView>(R.id.skipInfoTV)
        contentTV.text = content
        if (showSkip) {
            skipInfoTV.visibility = View.VISIBLE
        } else {
            skipInfoTV.visibility = View.GONE
        }
        // The window attributes are read only when a window exists, then widened to full width
        // with wrapped height.
        var layoutParams: WindowManager.LayoutParams? = null
        if (dialog.window != null) {
            layoutParams = dialog.window!!.attributes
        }
        layoutParams?.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.window!!.attributes = layoutParams
        dialog.show()
        goFinishInfoTV.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dialog.dismiss()
                //此时跳转到完善信息界面
                val paramMap = ParamMap()
                paramMap.put("patientPhone", binding.userTvName.text?.trim().toString())
                paramMap.put("infosupptype", "1")
                if (type == "1") {
                    startActivityByActionWithParams(
                        SystemsetActionConstants.ACTION_SYSTEMSET_USEROCRTRANSACT_VIEW.`val`(),
                        paramMap
                    )
                } else {
                    startActivityByActionWithParams(
                        SystemsetActionConstants.ACTION_SYSTEMSET_INFOSUPPLEMENT_VIEW.`val`(),
                        paramMap
                    )
                }
                finishWithResult()
            }
        })

        skipInfoTV.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(v: View) {
                dialog.dismiss()
                finishWithResult()
            }
        })
    }

    /**
     * The positive button opens the modify-account phone screen with the trimmed name under
     * "userRegPhoneNum". The negative button adds no action of its own.
     */
    override fun showUserNameError(message: String?) {
        MaterialDialog.Builder(this@UserLoginActivity)
            .theme(Theme.LIGHT)
            .content(message?:"")
            .contentColor(
                ContextCompat.getColor(
                    this@UserLoginActivity,
                    R.color.wellebex_app_color_54_black
                )
            )
            .negativeText(getString(R.string.wellebex_user_modifyaccount_cancel))
            .positiveText(getString(R.string.wellebex_user_auth_submit_btn))
            .positiveColor(
                ContextCompat.getColor(
                    this@UserLoginActivity,
                    R.color.wellebex_app_color_dialog_positive
                )
            )
            .negativeColor(
                ContextCompat.getColor(
                    this@UserLoginActivity,
                    R.color.wellebex_app_color_dialog_negative
                )
            )
            .callback(object : MaterialDialog.ButtonCallback() {
                override fun onPositive(dialog1: MaterialDialog) {
                    //跳转到修改账号页面
                    val paramMap: ParamMap = ParamMap()
                    paramMap.put(
                        "userRegPhoneNum",
                        binding.userTvName.getText()?.trim().toString()
                    )
                    startActivityByActionWithParams(
                        UserActionConstants.ACTION_USER_MODIFYACCOUNT_PHONE.`val`(),
                        paramMap
                    )
                }

                override fun onNegative(dialog1: MaterialDialog) {

                }
            }).show()
    }

    /**
     * Every exit path, including finishWithResult and showRegisterPrompt, hides the keyboard
     * first.
     */
    override fun finish() {
        SystemSetUtils.hideKeyboard(this)
        super.finish()
    }

    /**
     * Re-reads and trims both fields. Only valid input reaches presenter.login. On invalid input,
     * dismissProgress ends any progress indicator that is showing.
     */
    override fun showAccountRestricted() {
        if (validateCredentials(binding.userTvName.getText().toString().trim(),
                binding.userTvPsw.getText().toString().trim())) {
            presenter?.login(binding.userTvName.getText().toString().trim(),
                binding.userTvPsw.getText().toString().trim())
        }else{
            dismissProgress()
        }
    }

    /**
     * Login success reuses the same close path as showRegisterPrompt: result or forward action,
     * service setup, finish.
     */
    override fun onLogin() {
        showRegisterPrompt()
    }

    override fun onLogout() {
        // nothing
    }

    /**
     * Only the message is shown; title is not used. A null message shows as empty text.
     */
    override fun showError(title: String?, message: String?) {
        MaterialDialog.Builder(this@UserLoginActivity)
            .theme(Theme.LIGHT)
            .content(message ?: "")
            .contentColor(
                ContextCompat.getColor(
                    this@UserLoginActivity,
                    R.color.wellebex_app_color_54_black
                )
            )
            .positiveText(getString(R.string.wellebex_user_auth_submit_btn))
            .positiveColor(
                ContextCompat.getColor(
                    this@UserLoginActivity,
                    R.color.wellebex_app_color_dialog_positive
                )
            )
            .callback(object : MaterialDialog.ButtonCallback() {
                override fun onPositive(dialog1: MaterialDialog) {

                }
            }).show()
    }

    /**
     * Removes the listener added in initEvents, so the manager stops calling back into this
     * destroyed activity.
     */
    override fun onDestroy() {
        WellebexUserManager.getInstance().removeStatusListener(this)
        super.onDestroy()
    }

    /**
     * Shows a first-login notice that cannot be cancelled. Its single button has no action of its
     * own.
     */
    override fun hideLoading() {
        MaterialDialog.Builder(this@UserLoginActivity)
            .theme(Theme.LIGHT)
            .cancelable(false)
            .title(R.string.wellebex_user_first_login_dialog_title)
            .content(R.string.wellebex_user_first_login_dialog_content)
            .positiveText(R.string.wellebex_user_prompt_dialog_btn)
            .positiveColor(
                ContextCompat.getColor(
                    this@UserLoginActivity,
                    R.color.wellebex_app_color_dialog_positive
                )
            )
            .callback(object : MaterialDialog.ButtonCallback() {
                override fun onPositive(dialog1: MaterialDialog) {

                }
            }).show()
    }

    /**
     * The message appears in a one-button dialog rather than a toast; null becomes empty text.
     */
    override fun showToast(message: String?) {
        MaterialDialog.Builder(this@UserLoginActivity)
            .theme(Theme.LIGHT)
            .content(message?:"")
            .contentColor(
                ContextCompat.getColor(
                    this@UserLoginActivity,
                    R.color.wellebex_app_color_54_black
                )
            )
            .positiveText(getString(R.string.wellebex_user_auth_submit_btn))
            .positiveColor(
                ContextCompat.getColor(
                    this@UserLoginActivity,
                    R.color.wellebex_app_color_dialog_positive
                )
            )
            .callback(object : MaterialDialog.ButtonCallback() {
                override fun onPositive(dialog1: MaterialDialog) {

                }
            }).show()
    }

    override fun createPresenter(): UserLoginPresenter {
        return UserLoginPresenter()
    }

    override fun createModel(): UserLoginModel {
        return UserLoginModel()
    }

    override fun createBinding(contentView: View): HsActivityUserLoginBinding {
        return HsActivityUserLoginBinding.bind(contentView)
    }

    /**
     * Returns fresh args. userName and forwardAction are read from this object throughout the
     * screen.
     */
    override fun createExtraData(): UserLoginArgs? {
        return UserLoginArgs()
    }

    /**
     * Nothing extra is needed once the binding is ready.
     */
    override fun onBindingReady() {}

}
