/*
 * Decides whether to show a privacy and user agreement consent flow, records the user's choice,
 * and builds the URLs for the two policy documents. showIfNeeded stores the app type and opens the
 * consent dialog unless agreement is already saved under the current version name. Declining opens
 * a second confirmation dialog, which closes both dialogs and reports the final choice through
 * PolicyCallback. Each dialog text gets clickable spans by finding two fixed markers, and each
 * span click goes through openPolicy and buildPolicyUrl to a VIEW intent. The only shared state is
 * mAppType, which picks the URL path.
 */
package com.wellebex.base.policy

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.wellebex.base.R
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.activity.base.BaseActivity
import com.wellebex.base.dialog.ConfirmDialog
import com.wellebex.base.provider.IAgreementPolicyProvider
import com.wellebex.base.util.AppUtil
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.core.app.AppManager
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.PixValue
import com.wellebex.router.RouterFacade

/**
 * Describe: 公共协议管理类
 * 外部通过showIfNeeded(activity,appType,callback)接口传参appType，需要调用到URL的地方就去调用getPolicyUrl(policyType)接口传policyType
 *           policyType：PolicyManager.POLICY_TYPE_PRIVACY（政策）,PolicyManager.POLICY_TYPE_USER_AGREEMENT（协议）
 *           appType:PolicyManager.APP_TYPE_DEFAULT（默认，无后缀）
 *                   PolicyManager.APP_TYPE_YUN（文件名加前缀yun_）
 *                   PolicyManager.APP_TYPE_DCT（需要到域名后面加多一个路径dct/）
 * */
object PolicyManager {
    private const val TAG = "HsPolicyManager"

    //政策协议用到的常量类型，不要更改
    const val POLICY_TYPE_PRIVACY = "1"               //政策
    const val POLICY_TYPE_USER_AGREEMENT = "2"        //协议

    /**
     * Only APP_TYPE_DCT and APP_TYPE_YUN get their own branches in buildPolicyUrl.
     * APP_TYPE_DEFAULT, APP_TYPE_4, APP_TYPE_5 and any other string all take the plain hosid path.
     */
    const val APP_TYPE_DEFAULT = "1"
    const val APP_TYPE_YUN = "2"
    const val APP_TYPE_DCT = "3"
    const val APP_TYPE_4 = "4"
    const val APP_TYPE_5 = "5"

    /**
     * This is set only by showIfNeeded. getPolicyUrl reads it and throws
     * UninitializedPropertyAccessException if showIfNeeded has not run first. openPolicy and every
     * PolicyLinkSpan click use APP_TYPE_DEFAULT until it is set.
     */
    private lateinit var mAppType: String

    /*设置同意政策和协议的点击真正响应*/
    private fun setPolicyLinks(activity: BaseActivity, content: String, tvContent: TextView) {
        // Both markers must occur in content. indexOf returns -1 when one is missing, and setSpan
        // then gets a negative start, which SpannableString rejects with an
        // IndexOutOfBoundsException. The spans cover 11 and 8 characters from each match start.
        val spannableString = SpannableString(content)
        val privacyStart = content.indexOf("\u300a\u6cd5\u5f8b\u58f0\u660e\u53ca\u9690\u79c1\u653f\u7b56\u300b")
        val protocolStart = content.indexOf("\u300a\u7528\u6237\u670d\u52a1\u534f\u8bae\u300b")
        spannableString.setSpan(PolicyLinkSpan(activity, POLICY_TYPE_PRIVACY), privacyStart, privacyStart + 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(PolicyLinkSpan(activity, POLICY_TYPE_USER_AGREEMENT), protocolStart, protocolStart + 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        // LinkMovementMethod routes touch events to the ClickableSpans. Without it the spans are
        // drawn styled, but PolicyLinkSpan.onClick never fires.
        tvContent.movementMethod = LinkMovementMethod.getInstance()
        //将TextView中点击的字符的背景颜色设置为透明色，解决Span点击时背景色问题
        tvContent.highlightColor = Color.TRANSPARENT
        tvContent.text = spannableString

    }

    /*打开政策和协议*/
    private fun openUrl(activity: BaseActivity, url: String) {
        // This is an implicit VIEW intent, so the system picks the handler. If no installed app
        // can handle the URI, startActivity throws ActivityNotFoundException.
        val intent = Intent()
        intent.action = "android.intent.action.VIEW"
        val contentUrl = Uri.parse(url)
        intent.data = contentUrl
        activity.startActivity(intent)
    }

    /*根据appType获取政策URL*/
    fun getPolicyUrl(policyType: String): String {
        return buildPolicyUrl(policyType, mAppType)
    }

    /**
     * @param appType：不同项目在这对应自己的路径和文件名
     *                 APP_TYPE_DCT：域名+"dct/"+prdcode+"/legal_privacy_policy.html"（政策）或"/docProtocol.html"（协议）
     *                 APP_TYPE_YUN：域名+hosid+"/yun_legal_privacy_policy.html"（政策）或"/yun_protocal.html"（协议）
     *                 其他：域名+hosid+"/legal_privacy_policy.html"（政策）或"/protocal.html"（协议）
     */
    fun buildPolicyUrl(policyType: String, appType: String): String {
        // The base address depends on the agreement provider looked up through the router. The
        // first base is used only when that provider resolves and isAgreed() returns true. A
        // missing provider or a false result selects the second base.
        val url = if ((RouterFacade.build("/bridge/AgreementPolicyProvider").navigation() as IAgreementPolicyProvider?)?.isAgreed() == true) {
            "https://docs-a.example/"
        } else {
            "https://docs-b.example/"
        }
        // The millisecond timestamp is appended as the t query parameter, so two calls at
        // different times yield different URLs for the same document.
        val time = System.currentTimeMillis()
        // Example: POLICY_TYPE_PRIVACY with APP_TYPE_YUN gives the base, then the
        // wellebex_app_hosid string, then "/yun_legal_privacy_policy.html?t=" and the time. DCT
        // inserts "dct/" and uses wellebex_app_prdcode instead of hosid. Any policyType other than
        // the two constants returns an empty string.
        return when (policyType) {
            POLICY_TYPE_PRIVACY -> {
                if (appType == APP_TYPE_DCT) {
                    url + "dct/" + AppManager.getInstance().getApplication().getString(R.string.wellebex_app_prdcode) + "/legal_privacy_policy.html?t=$time"
                } else if (appType == APP_TYPE_YUN) {
                    url + AppManager.getInstance().getApplication().getString(R.string.wellebex_app_hosid) + "/yun_legal_privacy_policy.html?t=$time"
                } else {
                    url + AppManager.getInstance().getApplication().getString(R.string.wellebex_app_hosid) + "/legal_privacy_policy.html?t=$time"
                }
            }
            POLICY_TYPE_USER_AGREEMENT -> {//用户协议
                if (appType == APP_TYPE_DCT) {
                    url + "dct/" + AppManager.getInstance().getApplication().getString(R.string.wellebex_app_prdcode) + "/docProtocol.html?t=$time"
                } else if (appType == APP_TYPE_YUN) {
                    url + AppManager.getInstance().getApplication().getString(R.string.wellebex_app_hosid) + "/yun_protocal.html?t=$time"
                } else {
                    url + AppManager.getInstance().getApplication().getString(R.string.wellebex_app_hosid) + "/protocal.html?t=$time"
                }
            }
            else -> {
                ""
            }
        }
    }

    /* 判断是否显示政策协议弹窗
    * activity: 传入的BaseActivity对象
    * appType：不同项目在这对应自己的路径和文件名，规则见buildPolicyUrl
    * */
    fun showIfNeeded(activity: BaseActivity, appType: String, callback: PolicyCallback?) {
        // The type is stored before the consent check, so getPolicyUrl works afterwards even when
        // the dialog is skipped.
        mAppType = appType
        // Consent is keyed by the version name, so a stored true covers only the current version.
        // A different version name reads its own entry and leads to the dialog again.
        val sp = PreferenceUtils.getBoolean(AppUtil.getVersionName())
        if (sp) {
            callback?.onAgree()
        } else {
            showPolicyDialog(activity, callback)
        }
    }

    fun openPolicy(context: BaseActivity, policyType: String) {
        val url = buildPolicyUrl(policyType, if (::mAppType.isInitialized) mAppType else APP_TYPE_DEFAULT)
        openUrl(context, url)
    }

    /*登录页面判断是否同意隐私政策和服务协议*/
    fun showLoginPolicyDialog(activity: WellebexBaseActivity, returnBack: (() -> Unit)?) {
        // This uses the same markers and span lengths as setPolicyLinks, so the same precondition
        // holds. Here the spans go into ConfirmDialog through its own movement-method and
        // highlight setters rather than straight onto a TextView.
        val content = activity.getResources().getString(R.string.hs_app_login_check_agree_potocal_policy)
        val spannableString = SpannableString(content)
        val privacyStart = content.indexOf("\u300a\u6cd5\u5f8b\u58f0\u660e\u53ca\u9690\u79c1\u653f\u7b56\u300b")
        val protocolStart = content.indexOf("\u300a\u7528\u6237\u670d\u52a1\u534f\u8bae\u300b")
        spannableString.setSpan(PolicyLinkSpan(activity, POLICY_TYPE_PRIVACY), privacyStart, privacyStart + 11, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        spannableString.setSpan(PolicyLinkSpan(activity, POLICY_TYPE_USER_AGREEMENT), protocolStart, protocolStart + 8, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        ConfirmDialog(activity).setTitleText(R.string.hs_app_login_check_dialog_title).setMovementMethod(LinkMovementMethod.getInstance()).setHighlightColor(Color.TRANSPARENT).setContentValue(spannableString).setOkText(R.string.hs_app_policy_agree_hint).setCancelText(R.string.hs_app_policy_disagree_hint).setListener(object : ConfirmDialog.ConfirmClickListener() {
            // Only the confirm path runs returnBack. Nothing here writes the consent preference,
            // so agreeing on the login dialog does not change what showIfNeeded reads.
            override fun onConfirm(dialog: ConfirmDialog?) {
                returnBack?.invoke()
            }
        }).show()
    }

    /**
     * In this refusal dialog, "return" only closes it, while "exit" stores false under the version
     * name and reports onDisagree. Unlike showPolicyDialog it stays cancelable and spans the full
     * window width.
     */
    fun showDisagreeDialog(activity: BaseActivity, callback: PolicyCallback?) {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.hs_app_policy_disagree_dialog, null)
        val dialog = Dialog(activity, R.style.PolicyDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) //隐藏标题
        dialog.setContentView(dialogView)
        val content = dialogView.findViewById<TextView>(R.id.contentTV)
        val returnBack = dialogView.findViewById<TextView>(R.id.returnTV)
        val exit = dialogView.findViewById<TextView>(R.id.exitTV)
        val string = activity.getResources().getString(R.string.hs_app_policy_disagree_txt)
        setPolicyLinks(activity, string, content)
        val dialogWindow = dialog.window
        var lp: WindowManager.LayoutParams? = null
        // dialog.window can be null. In that case lp stays null, the size writes below are
        // skipped, and the style's defaults apply.
        if (dialogWindow != null) {
            lp = dialogWindow.attributes
        }
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
        dialog.show()
        returnBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                dialog.dismiss()
            }
        })
        exit.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                dialog.dismiss()
                PreferenceUtils.put(AppUtil.getVersionName(), false)
                callback?.onDisagree()
            }
        })
    }

    /*显示政策和协议弹窗*/
    fun showPolicyDialog(activity: BaseActivity, callback: PolicyCallback?) {
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.hs_app_policy_dialog, null)
        val dialog = Dialog(activity, R.style.PolicyDialogStyle)
        // Because the dialog is not cancelable, a back press or an outside touch cannot close it
        // without a choice.
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) //隐藏标题
        dialog.setContentView(dialogView)
        val content = dialogView.findViewById<TextView>(R.id.contentTV)
        val notAgree = dialogView.findViewById<TextView>(R.id.notAgreeTV)
        val agree = dialogView.findViewById<TextView>(R.id.agreeTV)

        val string = activity.getResources().getString(R.string.hs_app_policy_txt, activity.getString(R.string.wellebex_app_name))
        setPolicyLinks(activity, string, content)
        val dialogWindow = dialog.window
        var lp: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            lp = dialogWindow.attributes
        }
        dialogWindow?.setGravity(Gravity.CENTER)
        // The width is PixValue.width() minus PixValue.dip.valueOf(105f), truncated to Int. The
        // height follows the content.
        lp?.width = PixValue.width() - PixValue.dip.valueOf(105f).toInt()
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
        dialog.show()
        // "Not agree" keeps this dialog open and stacks showAgainDialog on top. It passes this
        // dialog along so the second step can close both.
        notAgree.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                showAgainDialog(activity, callback, dialog)
            }
        })
        agree.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // The handler dismisses the dialog, saves true under the version name, then
                // reports. That saved flag lets the next showIfNeeded call skip the dialog.
                dialog.dismiss()
                PreferenceUtils.put(AppUtil.getVersionName(), true)
                callback?.onAgree()
            }
        })
    }

    /*进行二次确认弹窗*/
    fun showAgainDialog(activity: BaseActivity, callback: PolicyCallback?, policyDialog: Dialog) {
        // This reuses the disagree layout but relabels the title and both buttons. returnTV now
        // carries the again-disagree text and exitTV the again-agree text, and the handlers below
        // follow the labels, not the view ids.
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.hs_app_policy_disagree_dialog, null)
        val dialog = Dialog(activity, R.style.PolicyDialogStyle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE) //隐藏标题
        dialog.setContentView(dialogView)
        val title = dialogView.findViewById<TextView>(R.id.titleTV)
        val content = dialogView.findViewById<TextView>(R.id.contentTV)
        val returnBack = dialogView.findViewById<TextView>(R.id.returnTV)
        val exit = dialogView.findViewById<TextView>(R.id.exitTV)
        title.text = activity.getResources().getString(R.string.hs_app_policy_again_title)
        returnBack.text = activity.getResources().getString(R.string.hs_app_policy_again_disagree)
        exit.text = activity.getResources().getString(R.string.hs_app_policy_again_agree)
        val string = activity.getResources().getString(R.string.hs_app_policy_again_content)
        setPolicyLinks(activity, string, content)
        val dialogWindow = dialog.window
        var lp: WindowManager.LayoutParams? = null
        if (dialogWindow != null) {
            lp = dialogWindow.attributes
        }
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow?.attributes = lp
        // This dialog never calls setCancelable(false), so a back press closes only it. The
        // non-cancelable policy dialog stays showing for another choice.
        dialog.show()
        returnBack.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                // Both buttons close the first dialog as well as this one. Each writes its
                // matching flag before the callback, so the caller gets a final answer either way.
                policyDialog.dismiss()
                dialog.dismiss()
                PreferenceUtils.put(AppUtil.getVersionName(), false)
                callback?.onDisagree()
            }
        })
        exit.setOnClickListener(object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View) {
                policyDialog.dismiss()
                dialog.dismiss()
                PreferenceUtils.put(AppUtil.getVersionName(), true)
                callback?.onAgree()
            }
        })

    }

    /*政策和协议弹窗的回调*/
    interface PolicyCallback {
        /**
         * In this file onDisagree follows a stored false, and onAgree follows a stored true or a
         * true already saved when showIfNeeded runs. The login dialog calls neither.
         */
        fun onDisagree()
        fun onAgree()
    }

    /**
     * The span keeps the activity for as long as it stays in the text. Each click rebuilds the URL
     * with a fresh timestamp through openPolicy.
     */
    class PolicyLinkSpan(val context: BaseActivity, val policyType: String) : ClickableSpan() {
        override fun onClick(widget: View) {
            openPolicy(context, policyType)
        }

        override fun updateDrawState(ds: TextPaint) {
            // super.updateDrawState is not called, so the default link colour and underline are
            // fully replaced by the resource colour and no underline.
            ds.color = AppManager.getInstance().getApplication().getResources().getColor(R.color.hs_app_policy_url_color)
            ds.isUnderlineText = false
        }
    }
}
