/*
 * Shows a paged list of article items in a swipe-refresh view, fed by one of two data sources.
 * Routing extras fill the @HsAutowired fields, two providers are looked up by router path, and the
 * screen closes if the article provider is missing. initListView attaches a paged adapter whose
 * rows open their item through the article provider, then starts refreshing. Each page request
 * reaches onLoad, which queries the project media source when bannerType is empty and the filtered
 * article source otherwise. Both success paths give the adapter a count one above the rows held
 * when the response reports a next page.
 */
package com.wellebex.homepage.activity

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar

import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.advert.providers.IAdvertProvider
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.core.util.ListUtils
import com.wellebex.homepage.R
import com.wellebex.homepage.decoration.HomepageDecoration
import com.wellebex.homepage.providers.IHomePageProvider
import com.wellebex.homepage.viewholder.ArticleViewHolder
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.netbus.response.advert.AccurateAdListRes
import com.wellebex.netbus.response.advert.AccurateAdRes
import com.wellebex.netbus.response.advert.PhaProjectMediaInfoListVo
import com.wellebex.refreshloadview.OnLoadListener
import com.wellebex.refreshloadview.PagedRecyclerViewAdapter
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.refreshloadview.SwipeRefreshLoadView
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade

/**
 * 首页 文章列表
 */
@Route(path = "/homepage/article/list")
class ArticleListActivity : WellebexBaseActivity(), OnLoadListener {
    @InjectView
    private var swipeRefreshLoadView: SwipeRefreshLoadView? = null

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    /**
     * Set from the extras in initEvents and used as the title only when not blank.
     */
    @HsAutowired
    var activityTitle: String? = null

    /**
     * A null or empty value sends onLoad to the project media source; any other value selects
     * fetchArticleList.
     */
    @HsAutowired
    var bannerType: String? = null

    /**
     * This field and the ones below are passed unchanged to fetchArticleList and are not used by
     * the media source.
     */
    @HsAutowired
    var hosId: Long? = null

    @HsAutowired
    var deptId: Long? = null

    @HsAutowired
    var docId: Long? = null

    @HsAutowired
    var hosDistId: Long? = null

    @HsAutowired
    var businessType: String? = null

    @HsAutowired
    var stdSectId: String? = null

    private var homePageProvider: IHomePageProvider? = null
    /**
     * May stay null, in which case the media branch of onLoad sends no request.
     */
    private var advertProvider: IAdvertProvider? = null

    /**
     * Assigned only in initListView, which is also where this activity becomes the load listener,
     * so onLoad never runs before it is set.
     */
    private lateinit var adapter: PagedRecyclerViewAdapter<AccurateAdRes>

    override fun getLayoutId() = R.layout.hs_hp_activity_article_list

    override fun initEvents() {
        // Runs first because the title and every filter read later come from these fields.
        RouterFacade.injectWithBundle(this, intent.extras)
        homePageProvider = RouterFacade.build("/bizbridge/article/provider")
            .navigate() as? IHomePageProvider
        advertProvider = RouterFacade.build("/bizbridge/advert/provider")
            .navigate() as? IAdvertProvider
        // Only the article provider is required; finishing here skips initListView, so no load
        // ever starts.
        if (homePageProvider == null) {
            ToastHelper.showToast(this, "还没实现IHomePageProvider")
            finish()
            return
        }
        setupToolbarBack(wellebexToolBar)
        if (!activityTitle.isNullOrBlank()) {
            setTitleText(activityTitle)
        }
        showStateWithDefaultHeight(R.id.swipeRefreshLoadView, null, 0, true)
        initListView()
    }

    private fun initListView() {
        swipeRefreshLoadView?.setOnLoadListener(this)
        swipeRefreshLoadView?.recyclerView?.addItemDecoration(HomepageDecoration(0, 0))
        val options = ImageOptionsUtil.createDisplayOptions(R.drawable.hs_article_default_img)
        adapter = object : PagedRecyclerViewAdapter<AccurateAdRes>(15) {
            override fun onCreateViewHolder(
                viewGroup: ViewGroup,
                viewType: Int,
            ): RecyclerViewHolderBase<AccurateAdRes> {
                // Every holder shares the same default-image options and sends a click on its item
                // to the article provider.
                val viewHolder: FuncBaseViewHolder<AccurateAdRes> = ArticleViewHolder(viewGroup)
                viewHolder.setImageOptions(options)
                viewHolder.setClickListener {
                    homePageProvider?.showAccurateAd(this@ArticleListActivity, it as AccurateAdRes)
                }
                viewHolder.injectViews()
                return viewHolder
            }
        }
        swipeRefreshLoadView?.setAdapter(adapter)
        // Started last so that the listener and adapter are in place before any load reads
        // adapter.
        swipeRefreshLoadView?.startAutoRefresh()
    }

    /**
     * reload marks a refresh that replaces the current rows, so the counts below start from 0
     * instead of the adapter's item count.
     */
    override fun onLoad(pageIndex: Int, pageSize: Int, reload: Boolean) {
        if (TextUtils.isEmpty(bannerType)) {
            // 无 bannerType 时，获取项目媒体信息列表
            advertProvider?.loadProjectMediaPage(
                this, pageSize, pageIndex, object : IHttpRequestListener<PhaProjectMediaInfoListVo> {
                    override fun onSuccess(
                        data: PhaProjectMediaInfoListVo?,
                        others: MutableList<PhaProjectMediaInfoListVo>?,
                        message: String?,
                    ) {
                        val informationVos = data?.list
                        // A null or empty page inserts no items, and a reload still clears the
                        // current rows.
                        if(!ListUtils.isEmpty(informationVos)){
                            val adRes:MutableList<AccurateAdRes> = ArrayList()
                            val size = informationVos?.size?:0
                            var i = 0
                            // The guard is needed because a do-while runs its body once before
                            // testing, which would read index 0 of an empty list.
                            if(size > 0){
                                do {
                                    val accurateAdRes = AccurateAdRes()
                                    // Each media record is copied field by field into an
                                    // AccurateAdRes so both sources feed the same adapter and view
                                    // holder; these rows always get articleShowType 2.
                                    accurateAdRes.adCoverUrl = informationVos?.get(i)?.coverUrl
                                    accurateAdRes.fileTitle = informationVos?.get(i)?.sourceTitle
                                    accurateAdRes.targetResource = informationVos?.get(i)?.sourceUrl
                                    accurateAdRes.libraryId = informationVos?.get(i)?.mediaLibraryId
                                    accurateAdRes.adReleaseTime = informationVos?.get(i)?.availabilityDate
                                    accurateAdRes.showReadVolume = informationVos?.get(i)?.showReadVolume?.toInt()
                                    accurateAdRes.articleShowType = 2
                                    adRes.add(accurateAdRes)
                                }while (++i < size)
                            }
                            // Example: 15 rows held, 15 mapped, no reload and hasNextPage true
                            // gives 15 + 15 + 1 = 31; on reload the old 15 are not counted, giving
                            // 16.
                            val curSize = (if (reload) 0 else adapter.itemCount) + adRes.size
                            adapter.insertItems(
                                adRes,
                                curSize + (if (data?.hasNextPage == true) 1 else 0),
                                reload
                            )
                        } else {
                            // The count stays at the rows already held, or 0 on reload, and unlike
                            // the success branches never adds the extra one.
                            adapter.insertItems(null, if (reload) 0 else adapter.itemCount, reload)
                        }
                    }

                    override fun onFail(errorCode: String?, errorMsg: String?) {
                        // A failure always passes a count of 0; the failure view appears only if
                        // the adapter then holds no rows.
                        adapter.insertItems(null, 0, reload)
                        if (adapter.itemCount == 0) {
                            // Tapping the failure view switches back to the content view and
                            // starts another refresh.
                            selectStateView(failIndex).setOnClickListener {
                                selectStateView(contentIndex)
                                swipeRefreshLoadView?.autoRefresh()
                            }
                        }
                    }
                }
            )
        } else {
            homePageProvider?.fetchArticleList(
                this,
                bannerType,
                businessType,
                hosId,
                docId,
                deptId,
                hosDistId,
                stdSectId,
                pageIndex,
                pageSize,
                reload,
                object : IHttpRequestListener<AccurateAdListRes> {
                    override fun onSuccess(
                        data: AccurateAdListRes?,
                        others: MutableList<AccurateAdListRes>?,
                        message: String?,
                    ) {
                        val accurateAdList = data?.accurateAdList
                        // Same count rule as the media branch; a null list counts as 0 items, so a
                        // reload with no data and no next page gives 0.
                        val curSize = (if (reload) 0 else adapter.itemCount) + (accurateAdList?.size ?: 0)
                        adapter.insertItems(
                            accurateAdList,
                            curSize + (if (data?.hasNextPage == true) 1 else 0),
                            reload
                        )
                    }

                    override fun onFail(errorCode: String?, errorMsg: String?) {
                        // Handled the same way as a failure in the media branch.
                        adapter.insertItems(null, 0, reload)
                        if (adapter.itemCount == 0) {
                            selectStateView(failIndex).setOnClickListener {
                                selectStateView(contentIndex)
                                swipeRefreshLoadView?.autoRefresh()
                            }
                        }
                    }
                }
            )
        }
    }
}
