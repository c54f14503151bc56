/*
 * Abstract MVP fragment base for a homepage list. It shows the presenter's paged block data in a
 * two-column staggered grid inside a pull-to-refresh, load-more view, and it switches between the
 * empty, content and failure state views. Most behaviour branches on extraData.isSecondaryPage:
 * secondary pages turn off pull-to-refresh, skip the AI buttons and take their blocks for their
 * tab key from the shared FirstLevelPageVM. initViews must run before any data callback, because
 * adapter and decoration are lateinit and are only assigned in initListView. The fragment
 * registers with EventBus in initViews and unregisters in onDestroy.
 */
package com.wellebex.homepage.fragment.homepage

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.fragment.WellebexBaseFragment
import com.wellebex.homepage.R
import com.wellebex.homepage.adapter.HomepageAdapter
import com.wellebex.homepage.decoration.HomepageDecoration
import com.wellebex.homepage.entity.Configuration
import com.wellebex.homepage.enums.BaseMaterialCode
import com.wellebex.homepage.enums.isInGroup1
import com.wellebex.homepage.fragment.first_level_page.FirstLevelPageVM
import com.wellebex.homepage.manager.AiButtonManager
import com.wellebex.homepage.utils.HomepageUtil
import com.wellebex.mvp.YtBaseMvpFragment
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.refreshloadview.OnLoadListener
import com.wellebex.refreshloadview.SwipeRefreshLoadView
import de.greenrobot.event.EventBus
import event.PatientCardEvent
import java.io.Serializable

abstract class HomepageFragment2<M : HomepageModel<D>, V : HomepageView, P : HomepagePresenter<M, V, D>, D : BaseHomepageFragment>
    : YtBaseMvpFragment<M, V, P, D>(), HomepageView, OnLoadListener {

    companion object {
        const val SPAN_COUNT = 2
    }

    /**
     * Clicks on AI buttons go through the same onItemClick as list items, so a subclass handles
     * both in one override.
     */
    private val aiManager by lazy {
        AiButtonManager {
            onItemClick(it)
        }
    }

    /**
     * The view model is fetched lazily through HomepageUtil with this fragment passed in, and the
     * same instance is returned by getFirstLevelPageVM.
     */
    private val viewModel by lazy {
        HomepageUtil.getViewModel(this, FirstLevelPageVM::class.java)
    }

    @InjectView
    protected var swipeRefreshLoadView: SwipeRefreshLoadView? = null

    protected lateinit var adapter: HomepageAdapter

    protected lateinit var decoration: RecyclerView.ItemDecoration

    override fun getFirstLevelPageVM(): FirstLevelPageVM? {
        return viewModel
    }

    override fun getLayoutId(): Int {
        return R.layout.hs_hp_fragment_homepage
    }

    open fun updateAiButton(block: List<FunctionBlockRes>?) {
        // A null extraData counts as not secondary, so the AI buttons are still updated.
        if (extraData?.isSecondaryPage != true) {
            aiManager.updateAiButtons(activity, this, block)
        }
    }

    private fun updateRefreshEnabled() {
        // Refresh stays enabled when extraData is null. This is called again from updateState, so
        // a change of page type takes effect at once.
        swipeRefreshLoadView?.setRefreshEnabled(!(extraData?.isSecondaryPage == true))
    }

    /**
     * Subclasses may override this. The default treats a null extraData as not secondary.
     */
    open fun createDecoration(configuration: Configuration): RecyclerView.ItemDecoration {
        return HomepageDecoration(
            configuration.leftMargin,
            configuration.rightMargin,
            extraData?.isSecondaryPage ?: false
        )
    }

    open fun onItemClick(obj: Any?) {
    }

    override fun refresh() {
        swipeRefreshLoadView?.startAutoRefresh()
    }

    override fun showDefaultEmpty() {
        // 显示 swipeRefreshLoadView
        showState(R.id.swipeRefreshLoadView, null, 0, true, -1)
    }

    override fun showContent() {
        if (swipeRefreshLoadView?.isRefreshing == false) {
            swipeRefreshLoadView?.isRefreshing = true
        }
    }

    override fun showBlocks(block: List<FunctionBlockRes>?) {
        updateAiButton(block)
    }

    /**
     * 分页查询数据成功的时候展示数据
     */
    override fun showBlockItems(data: List<Serializable>?, block: FunctionBlockRes?) {
        // The order is: hide loading, switch to the content view, replace the adapter items, then
        // apply the block with a full update and a total of 0 when the block is null.
        hideLoading()
        selectStateView(WellebexBaseFragment.contentIndex)
        adapter.setItems(data)
        updateBlock(block, block?.customDataList, block?.customDataTotal ?: 0, true)
    }

    override fun showLoadFailed() {
        // The failure view with its retry click only appears when nothing is listed yet, so
        // content that is already shown stays visible on a failed load.
        if (adapter.itemCount == 0) {
            hideLoading()
            selectStateView(WellebexBaseFragment.failIndex).setOnClickListener {
                //显示加载中。。。
                showLoading()
                //执行主功能请求
                presenter?.requestMainFunctions()
            }
        }
        // The load state is reset in both cases so that load-more can be triggered again.
        swipeRefreshLoadView?.resetLoadState()
    }

    override fun updateBlock(block: FunctionBlockRes?, data: List<Any>?, total: Int, all: Boolean) {
        //后台接口有一个返回图文数量的限制，这里按照这个配置的数量进行数据替换
        if (block?.materialCode.isInGroup1() && (block?.mediaLimit ?: 0) > 0) {
            adapter.insertItems(
                data,
                if (total > (block?.mediaLimit ?: 0)) block?.mediaLimit
                    ?: 0 else total, //增量更新的条目数量默认为当前模块条目的总数量
                all //这个是否需要全量更新
            )
        } else {
            adapter.insertItems(
                data,
                total,
                all //这个是否需要全量更新
            )
        }
    }


    override fun initViews() {
        // Pairs with the unregister in onDestroy. EventBus calls onEventMainThread on the main
        // thread.
        EventBus.getDefault().register(this)
        showDefaultEmpty()
        initViewData()
    }

    fun initViewData() {
        if (extraData?.isSecondaryPage == true) {
            // Each emission from the view model passes this tab's blocks to the presenter.
            viewModel?.observeData(this) {
                val presenter = presenter
                presenter?.onMainFunctionsLoaded(
                    viewModel?.getBlocksForTab(extraData?.pageTabKey)
                )
            }
        }
        initListView()
        // Cached data is collected once the lifecycle is at least CREATED, after initListView has
        // created the adapter it fills.
        lifecycleScope.launchWhenCreated {
            presenter?.collectCachedData()
        }
    }

    override fun onBindingReady() {}

    private fun initListView() {
        // Falls back to a default Configuration when there is no presenter. Storing it in
        // extraData shares it with whatever else reads extraData.
        val configuration = presenter?.getConfiguration() ?: Configuration()
        //更新配置信息
        extraData?.configuration = configuration
        //初始化adapter
        adapter = HomepageAdapter(configuration, activity)
        //设置emptyView
        swipeRefreshLoadView?.setEmptyView(
            layoutInflater.inflate(
                R.layout.wellebex_fragment_emptyview, null, false
            )
        )
        //设置分割线
        decoration = createDecoration(configuration)
        swipeRefreshLoadView?.recyclerView?.addItemDecoration(decoration)
        //设置加载更多监听
        swipeRefreshLoadView?.setOnLoadListener(this)
        // 设置点击监听
        adapter.setItemClickListener {
            onItemClick(it)
        }

        swipeRefreshLoadView?.setAdapter(adapter)

        updateRefreshEnabled()

        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // GAP_HANDLING_NONE stops the layout manager from moving items between the two spans to
        // close gaps.
        layoutManager.gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_NONE
        swipeRefreshLoadView?.recyclerView?.layoutManager = layoutManager
    }

    fun updateState(
        needUpdate: Boolean,
        secondaryPage: Boolean,
        pageTabKey: String?,
        blockList: List<FunctionBlockRes>?,
    ) {
        // The four fields are written first, then the refresh flag is applied again and the list
        // jumps back to its first item.
        extraData?.isCacheData = needUpdate
        extraData?.isSecondaryPage = secondaryPage
        extraData?.pageTabKey = pageTabKey
        extraData?.blockList = blockList as ArrayList<FunctionBlockRes>?
        updateRefreshEnabled()
        scrollToTop()
    }

    fun loadMaterial(materialCode: BaseMaterialCode) {
        //请求展示
        presenter?.refreshMaterial(materialCode)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    /**
     * Removes the AI buttons on non-secondary pages and then requests block data again with fixed
     * arguments.
     */
    fun onEventMainThread(event: PatientCardEvent) {
        if (extraData?.isSecondaryPage != true) {
            aiManager.removeAiButtons(this)
        }
        //直接刷新主页面数据
        presenter?.requestBlockPage(15, 1, true)
    }

    /**
     * 数据加载
     */
    override fun onLoad(pageNum: Int, pageSize: Int, isTriggerByLoadBtn: Boolean) {
        // Paging requests from the load view are passed straight to the presenter.
        presenter?.requestBlockPage(pageNum, pageSize, isTriggerByLoadBtn)
    }

    fun scrollToTop() {
        swipeRefreshLoadView?.recyclerView?.scrollToPosition(0)
    }
}
