/*
 * Abstract first-level homepage screen that shows a tab pager of secondary homepage fragments
 * under a collapsing app bar with a banner, a title and a search button. initViews wires the app
 * bar offset listener, pull-to-refresh, pager and tab strip, and pull-to-refresh asks the
 * presenter to request tab functions again. setEmptyVisible then reads the page tabs and blocks
 * held in extraData and builds or reuses one tab fragment per tab. The app bar state kept in
 * appBarState drives refreshAppBarState, which swaps the title and search button and resets other
 * tabs' scroll. Subclasses supply the secondary fragment type and the search click handling.
 */
package com.wellebex.homepage.fragment.first_level_page

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.wellebex.advert.enums.BannerType
import com.wellebex.base.fragment.WellebexBaseFragment
import com.wellebex.core.app.AppManager
import com.wellebex.homepage.R
import com.wellebex.homepage.adapter.TabFragmentAdapter
import com.wellebex.homepage.databinding.HsFragmentFirstLevelPageBinding
import com.wellebex.homepage.enums.isInGroup7
import com.wellebex.homepage.fragment.homepage.HomepageFragment2
import com.wellebex.homepage.listener.AppBarState
import com.wellebex.homepage.listener.AppBarStateChangeListener
import com.wellebex.homepage.listener.HomepageListener
import com.wellebex.homepage.manager.AiButtonManager
import com.wellebex.homepage.utils.HomepageUtil
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.mvp.YtMvpBindingFragment
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.FunctionRes
import com.wellebex.netbus.response.homepage.PageTabRes

/**
 * 一级页面，有子页面
 */
abstract class FirstLevelPageFragment : YtMvpBindingFragment<FirstLevelPageModel,
        FirstLevelPageView, FirstLevelPagePresenter, FirstLevelPageState, HsFragmentFirstLevelPageBinding>(),
    FirstLevelPageView, SwipeRefreshLayout.OnRefreshListener, HomepageListener {
    /**
     * Last state reported by the offset listener; it stays null until the first callback, and
     * refreshAppBarState treats null as IDLE.
     */
    private var appBarState: AppBarState? = null

    /**
     * The pager margin and an offscreen limit of 4 are applied only on first access, so the
     * binding must already exist by then; initViews makes that access when it sets the adapter.
     */
    private val tabAdapter: TabFragmentAdapter by lazy {
        val adapter = TabFragmentAdapter(childFragmentManager)
        binding?.viewPager?.pageMargin = 0
        binding?.viewPager?.offscreenPageLimit = 4
        adapter
    }

    private val viewModel: FirstLevelPageVM by lazy { ViewModelProviders.of(this).get(FirstLevelPageVM::class.java) }

    /**
     * AI button clicks always go to the first tab; nothing happens if tab 0 is missing or is not a
     * HomepageFragment2.
     */
    private val aiButtonManager: AiButtonManager by lazy {
        AiButtonManager { data: FunctionRes? ->
            getTabFragment(0)?.onItemClick(data)
        }
    }

    /**
     * Read once from resources; subclasses may bypass it by overriding isToolbarSearchBarShown.
     */
    private val showToolbarSearchBar: Boolean by lazy {
        AppManager.getInstance().application.resources.getBoolean(R.bool.hs_show_toolbar_search)
    }

    override fun getLayoutId(): Int = R.layout.hs_fragment_first_level_page

    override fun createModel(): FirstLevelPageModel = FirstLevelPageModel()

    override fun createPresenter(): FirstLevelPagePresenter = FirstLevelPagePresenter()

    /**
     * The state object is named by getPageName2, so subclasses that override it get separate page
     * state.
     */
    override fun createExtraData(): FirstLevelPageState = FirstLevelPageState(getPageName2())

    override fun createBinding(contentView: View): HsFragmentFirstLevelPageBinding = HsFragmentFirstLevelPageBinding.bind(contentView)

    override fun onBindingReady() = Unit

    open fun getPageName2(): String = FirstLevelPageFragment::class.java.simpleName

    override fun setRefreshing(isRefreshing: Boolean) {
        binding?.swipeRefreshView?.isRefreshing = isRefreshing
    }

    override fun initViews() {
        HomepageUtil.setStatusBarDarkMode(activity, true)
        showEmptyForView(R.id.swipeRefreshView)
        binding?.appBarLayout?.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout?, state: AppBarState?) {
                appBarState = state
                refreshAppBarState()
            }

            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                super.onOffsetChanged(appBarLayout, verticalOffset)
                // While the coordinator is enabled, pull-to-refresh and paging work only with the app bar
                // fully expanded. The offset turns negative as the bar collapses.
                if (binding?.coordinatorLayout?.isEnabled == true) {
                    binding?.swipeRefreshView?.isEnabled = verticalOffset >= 0
                    binding?.viewPager?.isEnabled = verticalOffset >= 0
                }
            }
        })

        //填充状态栏
        val mlp = binding?.toolbar?.layoutParams as? ViewGroup.MarginLayoutParams
        // Moves the toolbar down by the status bar height, so content sits below the system bar.
        mlp?.topMargin = activity.getStatusBarHeight2()
        binding?.toolbar?.layoutParams = mlp
        binding?.swipeRefreshView?.setProgressViewOffset(true, ScreenUtils.dpToPx(50f), ScreenUtils.dpToPx(90f))
        binding?.swipeRefreshView?.setOnRefreshListener(this)
        binding?.swipeRefreshView?.setColorSchemeResources(R.color.wellebex_app_color_primary)
        // The spinner stays on until setEmptyVisible turns it off.
        setRefreshing(true)
        // 考虑刷新滑动冲突
        binding?.viewPager?.setScrollParent(binding?.swipeRefreshView ?: return)

        // This line runs only when swipeRefreshView exists, because the line above returns
        // otherwise; without it, the adapter, tab strip, title, search click and banner listener
        // are all left unset.
        binding?.viewPager?.adapter = tabAdapter
        binding?.tabStripView?.setViewPager(binding?.viewPager)
        binding?.tabStripView?.setCurrentItem(0)
        binding?.titleTextView?.text = getTitleText()

        binding?.searchBtn?.setOnClickListener {
            onSearchBarClick()
        }
        // The banner's visibility feeds refreshAppBarState, so the state is rechecked each time a
        // banner request finishes.
        binding?.bannerWidget?.setRequestCompleteListener { _, _ ->
            refreshAppBarState()
        }
    }

    /**
     * 更新AppBar状态
     */
    private fun refreshAppBarState() {
        var currentAppbarState = appBarState ?: AppBarState.IDLE
        // A hidden banner forces COLLAPSED whatever the scroll offset; for example, a block-only
        // page with no tabs always gets the collapsed search and title look.
        if (binding?.bannerWidget?.visibility == View.GONE) {
            currentAppbarState = AppBarState.COLLAPSED
        }
        when (currentAppbarState) {
            AppBarState.EXPANDED -> {
                updateSearchBarVisibility(true)
                // On expand, every tab except the one on screen is scrolled to its top.
                for (i in 0 until tabAdapter.count) {
                    if (i != (binding?.viewPager?.currentItem ?: 0)) {
                        getTabFragment(i)?.scrollToTop()
                    }
                }
            }
            AppBarState.COLLAPSED -> {
                updateSearchBarVisibility(false)
            }
            else -> {
            }
        }
    }

    /**
     * The visible flag is passed to each tab as isCacheData, and data is posted to the view model
     * only when it is false.
     */
    override fun setEmptyVisible(visible: Boolean) {
        setRefreshing(false)
        selectStateView(WellebexBaseFragment.contentIndex)

        val functionPageTabResList = extraData?.pageTabs
        val functionBlockResList = extraData?.blocks

        // With neither tabs nor blocks, only the toolbar is shown, and the existing pager content
        // is left unchanged.
        if (functionPageTabResList.isNullOrEmpty() && functionBlockResList.isNullOrEmpty()) {
            updateToolbarLayout(true)
            return
        }

        val pageTabResList = functionPageTabResList ?: listOf()
        var tabResList = pageTabResList
        if (functionPageTabResList.isNullOrEmpty()) {
            // Blocks without tabs become one untitled tab that holds all the blocks; the banner is
            // hidden and the search button gets the gray background.
            tabResList = listOf(PageTabRes("", functionBlockResList))
            binding?.bannerWidget?.visibility = View.GONE
            binding?.searchBtn?.setBackgroundResource(R.drawable.hs_search_shape_rect_gray)
            refreshAppBarState() // 如果没有banner，需要手动更新AppBar，否则AppBar刷新不通过
        } else {
            binding?.bannerWidget?.bannerType = BannerType.homebanner
        }
        val tabSize = tabResList.size
        binding?.tabStripView?.visibility = if (tabSize > 1) View.VISIBLE else View.GONE

        // The toolbar is hidden only when there is at most one tab and that tab's first block has
        // a materialCode in group 7; with two tabs it is always shown.
        updateToolbarLayout(!(tabSize <= 1 && tabResList.getOrNull(0)?.blocks?.getOrNull(0)?.materialCode.isInGroup7()))

        val data = ArrayList<Fragment>()
        val tabsTitles = ArrayList<String?>()
        for (index in 0 until tabSize) {
            val pageTabRes = tabResList[index]
            // Fragments already at the same index are updated in place rather than replaced, so
            // their state survives a refresh.
            data.add(createTabFragment(visible, index, pageTabRes.tagName, pageTabRes.blocks))
            tabsTitles.add(pageTabRes.tagName)
        }
        tabAdapter.setData(data, tabsTitles)
        binding?.tabStripView?.notifyDataSetChanged()

        if (!visible) {
            viewModel.postData(tabResList, functionBlockResList)
        }
        aiButtonManager.updateAiButtons(activity, this, tabResList)
        // If the old selection is past the new tab count, for example item 3 with only 2 tabs now,
        // both the pager and the strip go back to tab 0.
        if ((binding?.viewPager?.currentItem ?: 0) >= tabSize) {
            binding?.viewPager?.currentItem = 0
            binding?.tabStripView?.setCurrentItem(0)
        }
    }

    override fun onRefresh() {
        presenter?.requestTabFunctions()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        HomepageUtil.setStatusBarDarkMode(activity, !hidden)
    }

    abstract fun createSecondaryFragment(): HomepageFragment2<*, *, *, *>

    /**
     * The safe cast yields null when the adapter's fragment is not a HomepageFragment2.
     */
    private fun getTabFragment(index: Int) = tabAdapter.getFragmentAt(index) as? HomepageFragment2<*, *, *, *>

    open fun getTitleText(): CharSequence? = getString(R.string.hs_homepage_title)

    open fun updateToolbarLayout(visible: Boolean) {
        HomepageUtil.setAppBarVisible(binding?.appBarLayout, binding?.viewPager, visible)
    }

    abstract fun onSearchBarClick()

    /**
     * 是否显示AppBar上的搜索开关
     */
    open fun isToolbarSearchBarShown() = showToolbarSearchBar

    /**
     * With the toolbar search bar enabled, the title is always hidden and the search button is
     * white when expanded and gray when collapsed. Otherwise, the title appears only when
     * collapsed.
     */
    private fun updateSearchBarVisibility(isExpanded: Boolean) {
        if (isToolbarSearchBarShown()) {
            binding?.titleTextView?.visibility = View.GONE
            binding?.searchBtn?.visibility = View.VISIBLE
            binding?.searchBtn?.setBackgroundResource(if (isExpanded) R.drawable.hs_search_shape_rect_white else R.drawable.hs_search_shape_rect_gray)
        } else {
            binding?.titleTextView?.visibility = if (isExpanded) View.GONE else View.VISIBLE
            binding?.searchBtn?.visibility = View.GONE
        }
    }

    /**
     * 注意这里的的Fragment是tabPager中所有tab下的Fragment，并不是指自身Fragment
     */
    private fun createTabFragment(isCacheData: Boolean, index: Int, pageTitle: String?, blocks: List<FunctionBlockRes>?): Fragment {
        // The tab key combines the title with the index, so two tabs with the same title still get
        // different keys.
        val createPageTabKey = HomepageUtil.buildTabKey(pageTitle, index)
        var fragment = getTabFragment(index)
        val bundle: Bundle?
        if (fragment != null) {
            fragment.updateState(isCacheData, true, createPageTabKey, blocks)
            // A reused fragment keeps its existing arguments; if it has none, the bundle writes
            // below are skipped and only updateState applies the new values.
            bundle = fragment.arguments ?: null
        } else {
            fragment = createSecondaryFragment()
            bundle = Bundle()
            fragment.arguments = bundle
        }
        bundle?.putBoolean("isSecondaryPage", true)
        bundle?.putBoolean("isCacheData", isCacheData)
        bundle?.putString("pageTabKey", createPageTabKey)
        // Null blocks are stored as an empty list, so the fragment always finds a blockList entry.
        bundle?.putSerializable("blockList", (blocks ?: ArrayList<FunctionBlockRes>()) as? ArrayList<FunctionBlockRes>)
        return fragment
    }
}
