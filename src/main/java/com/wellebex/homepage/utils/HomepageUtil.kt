/*
 * Collects homepage helpers for color blending, status bar mode, router launches of common and
 * secondary pages, ViewModel lookup, search config filling, app bar toggling and the dispatch of
 * function-grid clicks. A FunctionRes click is reported to MobclickAgent when asked, then tried in
 * a fixed order: pop-up confirm dialog, child or module page link, provider-recognised menu code,
 * and finally the version-switch code. The first match acts and returns true. The pop-up's confirm
 * button repeats the page-link and provider checks, and it calls the caller's listener only when
 * neither applies. The provider is resolved through the router on every check.
 */
package com.wellebex.homepage.utils

import android.app.Activity
import android.content.Context
import android.os.Build
import android.text.Html
import android.view.Gravity
import android.view.View
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.alibaba.fastjson.JSON
import com.google.android.material.appbar.AppBarLayout
import com.wellebex.abs.param.ParamMap
import com.wellebex.advert.utils.AdvertUtils
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.dialog.ConfirmDialog
import com.wellebex.core.app.AppManager
import com.wellebex.core.util.AppDeviceUtils
import com.wellebex.homepage.R
import com.wellebex.homepage.fragment.SwitchVersionTypeDialog
import com.wellebex.homepage.fragment.biz_homepage.BizHomepageParams
import com.wellebex.homepage.listener.HomepageListener
import com.wellebex.homepage.providers.IHomePageProvider
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.netbus.HomepageApi
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.FunctionRes
import com.wellebex.netbus.response.homepage.VersionRes
import com.wellebex.router.RouteBuilder
import com.wellebex.router.RouterFacade
import com.umeng.analytics.MobclickAgent
import de.greenrobot.event.EventBus
import event.PatientCardEvent

object HomepageUtil {

    /**
     * 混合颜色
     * @param alpha 混合比例
     */
    @JvmStatic
    fun blendColor(@ColorInt color: Int, alpha: Float): Int {
        // Scales the fraction to 0..255 and caps it at 255; for example, 0.5 gives 127 and 1.2
        // gives 255.
        val alphaCompat = Math.min(255, (alpha * 255).toInt())
        // Moves the alpha into the top byte; for example, 127 becomes 0x7F000000.
        val newAlpha = alphaCompat shl 24
        // Keeps the color's RGB, drops its old alpha and adds the new one; the bits do not
        // overlap, so the addition acts as a bitwise or. For example, 0xFF336699 with 0.5 gives
        // 0x7F336699.
        return (color and 0x00ffffff) + newAlpha
    }

    @JvmStatic
    fun openCommonActivity(fragmentPath: String, title: String?,
                           builder: ((RouteBuilder) -> Unit)? = null) {
        // The caller's builder runs first, and moduleTitle and fragmentPath are applied after it,
        // so these two keys are always set last.
        RouterFacade.build("/homepage/common/activity")
                .apply {
                    builder?.invoke(this)
                }
                .withString("moduleTitle", title)
                .withString("fragmentPath", fragmentPath)
                .navigate()
    }

    @JvmStatic
    fun setStatusBarDarkMode(activity: Activity?, forceDarkMode: Boolean) {
        // When forceDarkMode is true the resource flag is not read; otherwise a null activity
        // returns here without touching the status bar.
        val darkMode = forceDarkMode || (activity?.resources?.getBoolean(R.bool.wellebex_app_status_darkmode) ?: return)
        AppDeviceUtils.setStatusBarDarkMode(activity, darkMode)
    }

    //region 功能点击事件

    fun onFunctionClick(
            context: WellebexBaseActivity?,
            it: Any?,
            confirmClickListener: ConfirmDialog.ConfirmClickListener) =
            dispatchFunctionClick(context, it, true, confirmClickListener)

    /**
     * Returns true when the click was consumed; onFunctionClick is the same call with reporting
     * turned on.
     */
    fun dispatchFunctionClick(
            context: WellebexBaseActivity?,
            it: Any?,
            isMobclickAgent: Boolean,
            confirmClickListener: ConfirmDialog.ConfirmClickListener): Boolean {
        // Any item that is not a FunctionRes is neither reported nor handled.
        if (it is FunctionRes) {
            //信息上报
            if (isMobclickAgent) {
                // The event is sent before any branch is chosen, so it is counted even when
                // nothing handles the click.
                MobclickAgent.onEvent(context, HOME_JGG_EVENT_ID, it.menuTitle)
            }
            when {
                // A pop-up flag outranks every link type; the dialog needs a context, so a null
                // one leaves the click unhandled.
                it.isPop == "Y" -> {
                    if (context == null) {
                        return false
                    }
                    showPopDialog(context, it, confirmClickListener)
                    return true
                }
                // Child-page and module links are checked before the provider's special menu
                // codes.
                isChildPageLink(it) -> {
                    openSecondaryPage(it)
                    return true
                }
                isProviderHandled(it) -> {
                    openSecondaryPageByCode(it.menuCode, it.menuTitle)
                    return true
                }
                else -> {

                    // Only the version-switch code is handled past this point; every other code
                    // returns false.
                    when (it.menuCode) {
                        "switchVersionMenuCode" -> {
                            // True is returned even when the context is null and no request is
                            // made.
                            if (context != null) {
                                context.showProgress(context)
                                HomepageApi.getVersion(context, object : IHttpRequestListener<VersionRes> {
                                    override fun onSuccess(res: VersionRes?, resList: MutableList<VersionRes>?, message: String?) {
                                        context.dismissProgress()
                                        // With an empty or missing version list no dialog is
                                        // shown; the progress indicator has already been
                                        // dismissed.
                                        if (res?.versionInfoList.isNullOrEmpty()) {
                                            return
                                        }
                                        SwitchVersionTypeDialog().showWithVersions(context, res?.versionInfoList) {
                                            // After a version is picked, a PatientCardEvent is
                                            // posted to EventBus subscribers.
                                            EventBus.getDefault().post(PatientCardEvent())
                                        }

                                    }

                                    override fun onFail(message: String?, msgCode: String?) {
                                        context.dismissProgress()
                                    }

                                })
                            }
                            return true
                        }
                    }

                    return false
                }
            }
        } else {
            return false
        }
    }
    //endregion

    fun buildTabKey(tabName: String?, position: Int) =
            "$tabName$position"

    /**
     * Looks in the parent fragment first, then among the fragment manager's fragments, and returns
     * null if neither yields one.
     */
    fun <T : ViewModel> getViewModel(fragment: Fragment?, modelClass: Class<T>): T? {
        var parentFragment: Fragment? = fragment?.parentFragment
        val fragmentList: MutableList<Fragment>? = fragment?.fragmentManager?.fragments

        // 优先取父 Fragment 的 ViewModel，否则取实现 HomepageListener 的同级 Fragment 的 ViewModel
        return if (parentFragment != null) {
            // Whenever a parent exists, its ViewModel is returned, so sibling fragments under that
            // parent share one instance.
            ViewModelProviders.of(parentFragment).get(modelClass)
        } else if (!fragmentList.isNullOrEmpty()) {
            // The first fragment that implements HomepageListener wins; this can be the given
            // fragment itself.
            fragmentList.forEach {
                if (it is HomepageListener) {
                    return ViewModelProviders.of(it).get(modelClass)
                }
            }
            // No fragment implements HomepageListener, so nothing is returned.
            null
        } else {
            null
        }
    }

    fun openSecondaryPage(functionRes: FunctionRes,
                                  extraData: BizHomepageParams? = null,
                                  businessMap: ParamMap? = null) {
        // The scheme parameters parsed from linkUrl and merged with businessMap are added after
        // the branch below, followed by moduleTitle.
        RouterFacade.build("/homepage/secondary/page")
                .apply {
                    // A module with a next module passes only its menu code as parentMenuCode;
                    // every other link, child pages included, passes extraData and nextModuleCode
                    // instead.
                    if (functionRes.linkType == "module" && functionRes.isNextModule()) {
                        withString("parentMenuCode", functionRes.menuCode)
                    } else {
                        withObject("extraData", extraData)
                                .withString("nextModuleCode", functionRes.nextModuleCode)
                    }
                }
                .apply {
                    // 组装参数
                    withJSONObject(AdvertUtils.parseSchemeParams(functionRes.linkUrl, businessMap))
                }
                .withString("moduleTitle", functionRes.menuTitle)
                .navigate()
    }

    fun openSecondaryPageByCode(menuCode: String?, menuTitle: String?) {
        // A null or blank code opens nothing.
        if (menuCode.isNullOrBlank()) {
            return
        }

        RouterFacade.build("/homepage/secondary/page")
                .withString("parentMenuCode", menuCode)
                .withString("moduleTitle", menuTitle)
                .navigate()
    }

    fun fillSearchConfig(res: FunctionBlockRes?) {
        // Returns early only when both searchTypes and a non-blank hint are present; otherwise the
        // hint, tab and types are all rebuilt from configInfo, which overwrites searchTab too.
        if (res?.searchTypes != null && !res.searchHint.isNullOrBlank()) {
            return
        }

        val config = AdvertUtils.toIntentParam(res?.configInfo)

        // A missing searchHint in the config falls back to the default hint string resource.
        res?.searchHint = config?.getString("searchHint") ?: AppManager.getInstance().application.resources.getString(R.string.hs_search_edit_hint)
        res?.searchTab = config?.getString("searchTab")
        // searchType is parsed as a JSON string array; a parse error, a result that is not an
        // ArrayList, or missing data all give an empty list, so searchTypes is non-null whenever
        // res is.
        res?.searchTypes = try {
            JSON.parseArray(config?.getString("searchType"), String::class.java) as? ArrayList<String>
        } catch (e: Throwable) {
            null
        } ?: ArrayList()
    }

    fun isChildPageLink(it: FunctionRes): Boolean {
        // A childPage link counts only when it names a next module.
        if (it.linkType == "childPage" && !it.nextModuleCode.isNullOrBlank()) {
            return true
        }

        // A module link counts only when isNextModule() is true.
        var isSecondaryPageLink = it.linkType == "module"
        if (isSecondaryPageLink) {
            if (!it.isNextModule()) {
                isSecondaryPageLink = false
            }
        }
        return isSecondaryPageLink
    }

    fun isProviderHandled(it: FunctionRes): Boolean {
        // An inner or outer link that has a URL is never provider-handled, even when its menu code
        // is special.
        val isHandled = isExternalLink(it.linkType)
        if (isHandled && !it.linkUrl.isNullOrBlank()
        ) {
            return false
        }
        return checkSpecialMenuCode(it.menuCode)
    }

    fun checkSpecialMenuCode(menuCode: String?): Boolean {
        return try {
            // The provider is looked up by route on each call; a missing provider, a wrong type or
            // any thrown error gives false.
            val provider = RouterFacade.build("/bizbridge/article/provider").navigate() as? IHomePageProvider
            provider?.isSpecialMenuCode(menuCode) ?: false
        } catch (e: Throwable) {
            false
        }
    }

    fun isExternalLink(linkType: String?) = "innerLink" == linkType || "outLink" == linkType

    fun setAppBarVisible(appBarLayout: AppBarLayout?, scrollView: View?, visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.GONE
        // Returns early when the visibility is unchanged, which avoids resetting the scroll
        // behavior and forcing a layout.
        if (appBarLayout?.visibility == visibility) {
            return
        }
        appBarLayout?.visibility = visibility
        // 隐藏时去掉滚动联动行为
        (scrollView?.layoutParams as? CoordinatorLayout.LayoutParams)?.behavior =
                if (visible) AppBarLayout.ScrollingViewBehavior() else null
        // Requests a new layout so the coordinator applies the added or removed scrolling
        // behavior.
        scrollView?.requestLayout()
    }

    /**
     * Event id reported to MobclickAgent, with the menu title as the label, for each function
     * click when reporting is on.
     */
    const val HOME_JGG_EVENT_ID = "HOME-JGG"

    @Suppress("DEPRECATION")
    fun showPopDialog(context: Context, functionRes: FunctionRes, confirmClickListener: ConfirmDialog.ConfirmClickListener) {
        ConfirmDialog(context)
                .apply {
                    // 设置标题
                    context.let {
                        // A blank pop-up title keeps the dialog's default title.
                        val popTitle = functionRes.popTitle
                        if (!popTitle.isNullOrBlank()) {
                            setTitle(popTitle)
                        }
                    }

                    // 设置内容
                    val popContent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // Null content renders as empty text.
                        Html.fromHtml(functionRes.popContent ?: "", Html.FROM_HTML_MODE_LEGACY)
                    } else {
                        Html.fromHtml(functionRes.popContent ?: "", null, null)
                    }
                    // The length is taken from the rendered text with its tags stripped; for
                    // example, 20 visible characters are centred and 31 are aligned to the start.
                    if (popContent.length <= 30) {
                        // 居中显示
                        setGravity(Gravity.CENTER)
                    } else {
                        // 左对齐
                        setGravity(Gravity.START)
                    }
                    // The OK button uses popBtnName, or empty text when it is null.
                    setContentValue(popContent)
                            // 设置按钮文案
                            .setOkText(functionRes.popBtnName ?: "")
                            .setCancelText(R.string.wellebex_dialog_cancel)
                            .setListener(PopupButtonCallback(functionRes, confirmClickListener))
                            .show()
                }
    }

    /**
     * Wraps the caller's listener so that a confirm first tries the same page routes as
     * dispatchFunctionClick.
     */
    private class PopupButtonCallback(val res: FunctionRes, val callback: ConfirmDialog.ConfirmClickListener) : ConfirmDialog.ConfirmClickListener() {
        /**
         * Cancel only dismisses the dialog; the caller's listener is not notified.
         */
        override fun onCancel(dialog: ConfirmDialog?) {
            dialog?.dismiss()
        }

        /**
         * A child or module link is checked before the provider's menu code, in the same order as
         * dispatchFunctionClick.
         */
        override fun onConfirm(dialog: ConfirmDialog?) {
            if (isChildPageLink(res)) {
                openSecondaryPage(res)
                return
            }
            if (isProviderHandled(res)) {
                openSecondaryPageByCode(res.menuCode, res.menuTitle)
                return
            }
            // The caller's listener receives the confirm only when neither page route applies.
            callback.onConfirm(dialog)
        }
    }
}
