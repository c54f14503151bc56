/*
 * A homepage fragment that puts a custom view inside the toolbar and fades the toolbar and its
 * title in as the AppBar collapses. It also shows a top banner picked from the function-block
 * items, and shows a time-limited strong announcement once the version query finishes. initViews
 * builds the toolbar, registers the AppBar offset listener and starts the version request, and
 * both the success and failure paths of that request lead to showStrongAnnouncement.
 * showBlockItems binds the banner before the parent refreshes the list, and the banner's
 * visibility then decides how updateToolbarStyle reads appBarState. The fields
 * toolbarBackgroundColor, appBarState and scrollRatio are shared between the state callback and
 * the scroll callback.
 */
package com.wellebex.homepage.fragment

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.appbar.AppBarLayout
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.core.app.AppManager
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.core.util.DateFields
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.homepage.R
import com.wellebex.homepage.activity.SecondaryPageActivity
import com.wellebex.homepage.decoration.HomepageDecoration
import com.wellebex.homepage.dialog.StrongAnnouncementDialog
import com.wellebex.homepage.enums.isInGroup7
import com.wellebex.homepage.fragment.biz_homepage.BizHomepageFragment
import com.wellebex.homepage.listener.AppBarState
import com.wellebex.homepage.listener.AppBarStateChangeListener
import com.wellebex.homepage.utils.HomepageUtil
import com.wellebex.homepage.view.HSCoordinatorLayout
import com.wellebex.homepage.view.HosHomeView
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.netbus.HomepageApi
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.StrongAnnouncementInfoRes
import com.wellebex.netbus.response.homepage.VersionRes
import com.nostra13.universalimageloader.core.DisplayImageOptions
import java.io.Serializable
import kotlin.math.abs

@Suppress("DEPRECATION")
open class DouyinHomepageFragment : BizHomepageFragment() {
    @InjectView
    private var hosHomeView: HosHomeView? = null

    @InjectView
    private var appBarLayout: AppBarLayout? = null

    @InjectView
    private var coordinatorLayout: HSCoordinatorLayout? = null

    private var titleView: View? = null

    @InjectView
    private var toolbar: Toolbar? = null

    private var backButton: View? = null

    /**
     * Set at construction and set again by loadBackgroundColor during initViews.
     * updateToolbarStyle and onAppBarScrolled read it on every styling pass, so a new value shows
     * up at the next state or offset change.
     */
    private var toolbarBackgroundColor = ContextCompat.getColor(
        AppManager.getInstance().application,
        R.color.wellebex_app_color_bg
    )

    private val textColorBlack = ContextCompat.getColor(
        AppManager.getInstance().application,
        R.color.wellebex_app_color_87_black
    )

    private val hosOptions: DisplayImageOptions by lazy {
        ImageOptionsUtil.createDisplayOptions(0, R.drawable.hs_hos_default, R.drawable.hs_hos_default)
    }

    /** 是否深色模式；Activity 或其资源为空时视为 false */
    private val darkModeFlag: Boolean by lazy {
        // lazy caches the first result, so if the activity is null on the first read the flag
        // stays false for the life of the fragment.
        activity?.resources?.getBoolean(R.bool.wellebex_app_status_darkmode) ?: false
    }

    override fun getLayoutId(): Int = R.layout.hs_hp_fragment_douyin_homepage

    /**
     * initViews checks this only once, so overriding it changes the back button only for views
     * initialised afterwards.
     */
    open fun shouldShowBackButton(): Boolean = true

    /** 创建 toolbar 内部视图；子类可覆盖自定义中间区域 */
    @Suppress("MemberVisibilityCanBePrivate")
    open fun inflateToolbarView(): View {
        // attachToRoot is false because initViews adds the view to the toolbar itself. The toolbar
        // is passed only so the inflated root gets matching layout params.
        return layoutInflater.inflate(R.layout.hs_hp_view_toolbar, toolbar, false)
    }

    /** 从 [inflateToolbarView] 的结果里定位标题视图；为 ImageView 时随滚动改透明度 */
    open fun findTitleView(toolbarView: View): View? =
        toolbarView.findViewById(R.id.titleTV)

    protected fun getToolbar(): Toolbar? = toolbar

    /**
     * Replacing the toolbar after initViews leaves the inflated content on the old one, but later
     * styling passes paint whichever toolbar is stored here.
     */
    protected fun setToolbar(toolbar: Toolbar?) {
        this.toolbar = toolbar
    }

    protected fun getToolbarBackgroundColor(): Int = toolbarBackgroundColor

    /**
     * A value set before initViews is overwritten by loadBackgroundColor, unless a subclass
     * overrides that method.
     */
    protected fun setToolbarBackgroundColor(color: Int) {
        toolbarBackgroundColor = color
    }

    /** Toolbar 标题来源；默认读 extraData 的标题，为空时用应用名，子类可覆盖 */
    open fun getToolbarTitle(): CharSequence? =
        extraData?.moduleTitle
            ?: AppManager.getInstance().application.resources.getString(R.string.wellebex_app_name)

    override fun initViews() {
        super.initViews()
        HomepageUtil.setStatusBarDarkMode(getActivity(), true)
        loadBackgroundColor()
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        toolbar?.setPadding(0, activity.statusBarHeight2, 0, 0)

        // toolbar 内嵌内容：子类可覆盖 inflateToolbarView() 提供自定义中间区域
        val toolbarView = inflateToolbarView()
        // If the toolbar is null the view is never attached, but the title and back button are
        // still looked up from it below.
        toolbar?.addView(toolbarView)
        // 拿到 title / back 句柄，供标题随 AppBar 滚动过渡，以及返回键显隐
        titleView = findTitleView(toolbarView)
        backButton = toolbarView.findViewById(R.id.backBtn)

        appBarLayout?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarState?) {
                // The state must be stored first, because updateToolbarStyle reads appBarState
                // rather than the callback argument.
                appBarState = state
                updateToolbarStyle()
            }

            override fun onOffsetChanged(appBarLayout: AppBarLayout, i: Int) {
                super.onOffsetChanged(appBarLayout, i)
                // CoordinatorLayout 可用时，仅在 AppBar 完全展开时允许下拉刷新
                if (coordinatorLayout?.isEnabled == true) {
                    // The AppBar offset is 0 when fully expanded and negative while collapsing, so
                    // pull-to-refresh works only at full expansion.
                    swipeRefreshLoadView?.isEnabled = i >= 0
                }
                onAppBarScrolled(appBarLayout, i)
            }
        })

        (titleView as? TextView)?.text = getToolbarTitle()
        if (shouldShowBackButton()) {
            backButton?.visibility = View.VISIBLE
            backButton?.setOnClickListener(object : DebouncedClickListener() {
                override fun onDebouncedClick(v: View?) {
                    getActivity()?.finish()
                }
            })
        } else {
            backButton?.visibility = View.GONE
        }

        // Read once before the request, so the branch below uses the flag's value at the time
        // initViews ran.
        val hasShown = PreferenceUtils.getBoolean("versionTypeDialogShow")

        val provider = provider
        provider?.fetchVersionList(
            activity,
            object : IHttpRequestListener<VersionRes> {
                override fun onSuccess(
                    rawResponse: VersionRes?,
                    resultList: MutableList<VersionRes>?,
                    responseStr: String?,
                ) {
                    activity.dismissProgress()

                    // A null response is treated as an empty list and falls through to the else
                    // branch.
                    val versionList = rawResponse?.versionInfoList ?: ArrayList()

                    // One version stores its code, refreshes and announces. More than one version
                    // with the flag unset opens the dialog and announces only from its callback.
                    // Zero versions, or several with the flag already set, only announce and start
                    // no auto refresh here.
                    when {
                        versionList.size == 1 -> {
                            PreferenceUtils.put("versionType", versionList[0].versionCode)
                            swipeRefreshLoadView?.startAutoRefresh()
                            showStrongAnnouncement()
                        }

                        versionList.size > 1 && !hasShown -> {
                            // 多版本时在选择版本后的回调里刷新并弹强提示
                            VersionTypeDialog().showWithVersions(
                                activity,
                                rawResponse?.versionInfoList
                            ) { _ ->
                                swipeRefreshLoadView?.startAutoRefresh()
                                showStrongAnnouncement()
                            }
                        }
                        else -> {
                            showStrongAnnouncement()
                        }
                    }

                    // Written on every successful response, including a count of 0.
                    PreferenceUtils.put("versionTypeCount", versionList.size)
                }

                override fun onFail(errorNo: String?, errorInfo: String?) {
                    activity.dismissProgress()
                    // 版本接口失败不阻塞强提示展示
                    showStrongAnnouncement()
                }
            }
        )
    }

    /**
     * 弹强提示公告；同时满足：
     * 1. 宿主 Activity 不是 SecondaryPageActivity
     * 2. 公告内容与开始时间不为空，当前时间晚于开始时间，且结束时间为空或当前时间早于结束时间
     */
    private fun showStrongAnnouncement() {
        // The announcement is never requested when the host is a SecondaryPageActivity.
        if (activity is SecondaryPageActivity) return
        HomepageApi.getStrongAnnouncement(activity, object : IHttpRequestListener<StrongAnnouncementInfoRes> {
            override fun onSuccess(
                rawResponse: StrongAnnouncementInfoRes?,
                resultList: MutableList<StrongAnnouncementInfoRes>?,
                responseStr: String?,
            ) {
                if (rawResponse == null) return
                if (TextUtils.isEmpty(rawResponse.noticeContent) ||
                    TextUtils.isEmpty(rawResponse.gmtStart)
                ) return
                val start = DateFields.parse(rawResponse.gmtStart)
                val now = DateFields.getInstance().millis()
                // The start bound is strict: if start equals now, nothing is shown. For example, a
                // start of 10:00 and an end of 11:00 show the dialog at 10:05 but not at 11:00.
                if (start.millis() >= now) return
                // A blank gmtEnd means the window has no end.
                if (!TextUtils.isEmpty(rawResponse.gmtEnd) && now >= DateFields.parse(rawResponse.gmtEnd).millis()) return
                StrongAnnouncementDialog(activity, rawResponse.noticeContent).show()
            }

            override fun onFail(errorNo: String?, errorInfo: String?) {
                // 公告接口失败不影响页面正常展示
            }
        })
    }

    //region 顶部 Banner 绑定

    override fun showBlockItems(
        items: List<Serializable>?,
        rawResponse: FunctionBlockRes?,
    ) {
        // 先绑定顶部 Banner，再交给父类刷新列表
        bindFunctionBlocks(items)
        // The banner is bound first so that isNeedFilter is already set on the chosen item when
        // the parent processes the list.
        super.showBlockItems(items, rawResponse)
    }

    private fun bindFunctionBlocks(items: List<Serializable>?) {
        // 布局中没有 HosHomeView 时不显示顶部 Banner，decoration 不做过滤
        val homeView = hosHomeView
        if (homeView == null) {
            updateDecorationFilter(false)
            return
        }
        // lastOrNull means that when several items match the group check, the last one becomes the
        // banner.
        val target = items?.lastOrNull {
            it is FunctionBlockRes && it.materialCodeEnum?.materialCode.isInGroup7()
        }
        updateDecorationFilter(target != null)
        if (target != null) {
            val single = target as FunctionBlockRes
            // This changes the shared item in place, so the parent sees the flag on the same
            // object it receives.
            single.isNeedFilter = true
            homeView.visibility = View.VISIBLE
            homeView.bindData(single, hosOptions)
        } else {
            homeView.visibility = View.GONE
        }
        // Changing the banner's visibility switches whether updateToolbarStyle forces the
        // collapsed look, so the style is refreshed here.
        updateToolbarStyle()
    }

    /** 把"是否有顶部 Banner"信号同步给 [HomepageDecoration] */
    private fun updateDecorationFilter(hasBanner: Boolean) {
        (decoration as? HomepageDecoration)?.showDivider = hasBanner
    }

    //endregion

    //region AppBar 动效 + Toolbar 透明度过渡

    private var scrollRatio = 1.0f
    private var appBarState: AppBarState? = null

    /** appBar 状态变化时更新 Toolbar 视觉；HosHomeView 不可见时按折叠态处理 */
    private fun updateToolbarStyle() {
        // With no visible banner the toolbar is always styled as collapsed. With a banner but no
        // state recorded yet, it falls to IDLE and nothing is written.
        val state = if (hosHomeView?.visibility == View.VISIBLE) (appBarState ?: AppBarState.IDLE) else AppBarState.COLLAPSED
        when (state) {
            // 展开态：Toolbar 与标题全透明，让 hosHomeView 完整露出来
            AppBarState.EXPANDED -> {
                toolbar?.setBackgroundColor(Color.TRANSPARENT)
                applyTitleColorAndAlpha(color = Color.TRANSPARENT, alpha = 0f)
            }
            // 折叠态：标题与 Toolbar 背景恢复原色
            AppBarState.COLLAPSED -> {
                applyTitleColorAndAlpha(color = textColorBlack, alpha = 1f)
                toolbar?.setBackgroundColor(toolbarBackgroundColor)
            }
            else -> {
                // 中间态（STATE IDLE）不做写入，完全由滚动进度驱动
            }
        }
    }

    /**
     * 写入标题色或透明度：标题为 TextView 时设文字颜色，为 ImageView 时设透明度
     *
     * @param color 标题原色，由调用方决定；本方法内部通过 [HomepageUtil.blendColor] 用 [alpha] 收敛
     * @param alpha 0=完全透明；1=原色
     */
    private fun applyTitleColorAndAlpha(color: Int, alpha: Float) {
        (titleView as? TextView)?.setTextColor(HomepageUtil.blendColor(color, alpha))
        (titleView as? ImageView)?.alpha = alpha
    }

    private fun onAppBarScrolled(appBarLayout: AppBarLayout, offset: Int) {
        // A zero scroll range gives a ratio of 1, which avoids dividing by zero and shows the
        // fully collapsed style.
        val ratio = if (appBarLayout.totalScrollRange == 0) {
            1f
        } else {
            (abs(offset.toDouble()) / appBarLayout.totalScrollRange).toFloat()
        }
        // Repeated offsets are skipped. Because scrollRatio starts at 1, a first call that also
        // yields 1 writes nothing.
        if (scrollRatio == ratio) return
        scrollRatio = ratio

        // Using the same ratio for the background and the title keeps them in step: transparent at
        // full expansion and full colour when collapsed.
        toolbar?.setBackgroundColor(HomepageUtil.blendColor(toolbarBackgroundColor, ratio))
        applyTitleColorAndAlpha(color = textColorBlack, alpha = ratio)
    }

    //endregion

    //region Lifecycle

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // A visible fragment always requests a dark status bar. A hidden one falls back to the
        // resource-based dark-mode flag.
        HomepageUtil.setStatusBarDarkMode(getActivity(), !hidden || isDarkMode)
    }

    /**
     * Called from initViews before any styling pass. Subclasses can override it to choose a
     * different toolbar colour.
     */
    open fun loadBackgroundColor() {
        toolbarBackgroundColor = ContextCompat.getColor(
            AppManager.getInstance().application,
            R.color.wellebex_app_color_bg
        )
    }

    private val isDarkMode: Boolean
        get() = darkModeFlag

    override fun onBindingReady() {
    }

    //endregion
}
