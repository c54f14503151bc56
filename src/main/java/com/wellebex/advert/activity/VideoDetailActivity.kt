/*
 * Shows an advert video detail page: a video controller as the list header, above a list of doctor
 * info and recommendations. initEvents injects the router arguments and finishes if no target id
 * came in. It then builds the list at once when no provider exists, or waits for the ShareManager
 * callback, which sets autoPlay first. The onLoad listener registered in initListView drives
 * loadDetail and then bindDetail, which fills the header and list and then queries the follow
 * status. Like, collect and play reports go through sendLikeOrCollect; LikeCollectCallback writes
 * the new flags back into the shared advertDetail and the header views.
 */
package com.wellebex.advert.activity

import android.content.Intent
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.advert.R
import com.wellebex.advert.adapter.AdVideoController
import com.wellebex.advert.adapter.VideoDetailAdapter
import com.wellebex.advert.adapter.VideoDetailDecoration
import com.wellebex.advert.databinding.HsFragmentVideoDetailBinding
import com.wellebex.advert.manager.ShareManager
import com.wellebex.advert.providers.IAdvertProvider
import com.wellebex.base.activity.YtBindingBaseActivity
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ToastHelper
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.netbus.response.advert.AdvertDetailRes
import com.wellebex.netbus.response.advert.DocRes
import com.wellebex.refreshloadview.OnLoadListener
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade
import com.wellebex.udb.manager.WellebexUserManager

@Route(path = "/advert/video/detail/activity")
class VideoDetailActivity : YtBindingBaseActivity<HsFragmentVideoDetailBinding>(),
    OnLoadListener {


    /**
     * 类型，用来区分当前操作是点赞、收藏还是播放
     */
    companion object {
        /**
         * Passed as the type argument of queryAdvertText and read by LikeCollectCallback to choose
         * what to update; TYPE_PLAY is a silent play report.
         */
        const val TYPE_LIKE = 1
        const val TYPE_COLLECT = 2
        const val TYPE_PLAY = 3
    }

    /**
     * Filled from the intent extras in initEvents; 0 means no target, and the activity then
     * finishes before any setup.
     */
    @HsAutowired
    private var likesTargetId: Long = 0
    /**
     * Last loaded detail. Success callbacks change its flags in place, so the next toggle in
     * onItemClick reads the current state.
     */
    private var advertDetail: AdvertDetailRes? = null

    /**
     * Filled from the extras; when blank, bindDetail replaces it with the resource title. It is
     * also appended to the page key.
     */
    @HsAutowired
    private var activityTitle: String? = null
    private var shareManager: ShareManager? = null

    @InjectView
    private var wellebexToolBar: Toolbar? = null

    /**
     * 视频是否自动播放
     */
    private var autoPlay: Boolean = false
    /**
     * Both are assigned only in initListView; reading either one before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var adapter: VideoDetailAdapter
    private lateinit var videoViewHolder: AdVideoController

    /**
     * 是否已上报播放
     */
    private var playStarted: Boolean = false

    // 方便做未安装bizbridge的判空处理
    private val provider: IAdvertProvider? by lazy {
        // Resolved once, on first access. The safe cast gives null when the route yields no
        // IAdvertProvider, and every provider?. call below is then skipped.
        RouterFacade.build("/bizbridge/advert/provider").navigation() as? IAdvertProvider
    }


    /**
     * Handles the result of one like, collect or play report; liked is the requested new state,
     * which is applied only on success.
     */
    class LikeCollectCallback(
        private val type: Int,
        private val activity: VideoDetailActivity,
        private val liked: Boolean

    ) : IHttpRequestListener<String> {
        override fun onSuccess(data: String?, dataList: List<String>?, html: String?) {
            // sendLikeOrCollect shows no progress for play reports, so there is nothing to dismiss
            // and no toast.
            if (type == TYPE_PLAY) {  // 播放上报，不做提示
                return
            }
            activity.dismissProgress()
            when (type) {
                TYPE_LIKE -> {
                    // The requested state becomes the stored flag; e.g. after a successful like,
                    // praiseOrNot is true and the next click sends 0.
                    activity.advertDetail?.praiseOrNot = liked
                    ToastHelper.showToast(
                        activity,
                        if (liked) R.string.hs_ad_like_success else R.string.hs_ad_unlike_success
                    )
                    activity.videoViewHolder.togglePraise(liked)
                }
                TYPE_COLLECT -> {
                    activity.advertDetail?.collectOrNot = liked
                    activity.videoViewHolder.updateCollectView(liked)
                    ToastHelper.showToast(
                        activity,
                        if (liked) R.string.hs_ad_collect_success else R.string.hs_ad_uncollect_success
                    )
                }
            }
        }

        /**
         * On failure, the flags and header views keep their old state, so a retry sends the same
         * request again.
         */
        override fun onFail(errorCode: String?, message: String?) {
            activity.dismissProgress()
            ToastHelper.showToast(activity, message)
        }

    }

    /**
     * The liked state is sent as 1 or 0; liking while praiseOrNot is false sends 1.
     */
    private fun sendLikeOrCollect(
        type: Int,
        liked: Boolean,
    ) {
        // The progress dialog is shown only for like and collect; LikeCollectCallback dismisses it
        // in both outcomes.
        if (type != TYPE_PLAY) {
            showProgress(this@VideoDetailActivity)
        }
        provider?.queryAdvertText(
            this@VideoDetailActivity,
            likesTargetId,
            type,
            if (liked) 1 else 0,
            LikeCollectCallback(
                type,
                this@VideoDetailActivity,
                liked
            )
        )
    }

    /**
     * 获取视频详情
     */
    private fun loadDetail() {
        // Called from onLoad and again from the fail view's retry click.
        provider?.loadAdvertDetail(
            this,
            likesTargetId,
            object : IHttpRequestListener<AdvertDetailRes> {
                override fun onSuccess(
                    data: AdvertDetailRes?,
                    dataList: List<AdvertDetailRes>?,
                    html: String?
                ) {
                    bindDetail(data)
                }

                override fun onFail(errorCode: String?, message: String?) {
                    showContent()
                    ToastHelper.showToast(this@VideoDetailActivity, message)
                    // Each failure sets a click listener on the fail view. Tapping it shows the
                    // loading state and starts the load again.
                    val failView = selectStateView(failIndex)
                    failView.setOnClickListener {
                        showLoadingState()
                        loadDetail()
                    }
                }
            })
    }

    /**
     * 获取关注查询状态
     */
    private fun loadFollowStatus() {
        val docId = advertDetail?.mediaLibraryDocInfo?.docId
        // The query is made only for a logged-in user whose detail has a doc id. The result is
        // written into the detail, and the whole list is redrawn because the doc item lives in the
        // adapter.
        if (WellebexUserManager.isLoggedIn() && docId != null) {
            provider?.queryFollowStatus(this, docId) { followed ->
                advertDetail?.mediaLibraryDocInfo?.isFollowed = followed
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun share() {
        // All four fields are null until a detail has been bound.
        shareManager?.showShareDialog(
            advertDetail?.resourceTitle,
            advertDetail?.secondTitle,
            advertDetail?.sourceUrl,
            advertDetail?.coverUrl
        )
    }

    /**
     * 绑定广告信息
     */
    private fun bindDetail(detail: AdvertDetailRes?) {
        showContent()
        // The detail is stored even when null, so later clicks read false as the default for each
        // flag.
        advertDetail = detail
        if (detail == null) {
            selectStateView(emptyIndex)
            return
        }
        // A title from the intent wins; only a blank one is replaced.
        if (activityTitle.isNullOrBlank()) {
            activityTitle = detail.resourceTitle
            setTitleText(activityTitle)
        }
        videoViewHolder.bind2(detail)
        // Item order is the doc info first, then recommendations; a doc plus two recommendations
        // gives three items.
        val list = ArrayList<Any>()
        detail.mediaLibraryDocInfo?.let { list.add(it) }
        val recommendList = detail.recommendList
        if (!recommendList.isNullOrEmpty()) {
            list.addAll(recommendList)
        }
        //如果为空 添加默认布局
        if (list.isEmpty()) {
            // With this step, the list passed to the adapter is never empty.
            list.add(3)
        }
        adapter.insertItems(list, 0, true)
        // Turns off the refresh view once content is bound.
        binding.swipeRefreshLoadView.isEnabled = false
        // Must run after advertDetail is assigned, because it reads the doc id from it.
        loadFollowStatus()
        selectStateView(contentIndex)

    }

    /**
     * Always requests following (true). On success, it marks the doc info as followed and redraws
     * the list; on failure, nothing changes.
     */
    private fun followDoctor(view: View, res: DocRes) {
        showProgress(this@VideoDetailActivity)
        provider?.setFollowStatus(
            this,
            res.hosId,
            res.docId,
            true,
            object : IHttpRequestListener<Boolean> {
                override fun onSuccess(
                    data: Boolean?,
                    dataList: List<Boolean>?,
                    html: String?
                ) {

                    dismissProgress()
                    ToastHelper.showToast("已关注")
                    advertDetail?.mediaLibraryDocInfo?.isFollowed = true
                    adapter.notifyDataSetChanged()
                }

                override fun onFail(errorCode: String?, message: String?) {

                    dismissProgress()
                    ToastHelper.showToast(message)
                }
            }
        )
    }

    /**
     * 初始化recycleview
     */
    private fun initListView() {
        val faImageOptions =
            ImageOptionsUtil.getImageOptions(R.color.wellebex_app_color_divide_deeper)
        // Clicks on list items and on the header controller both go to onItemClick.
        adapter = VideoDetailAdapter(faImageOptions) { clicked ->
            onItemClick(clicked)
        }
        val emptyLayoutId = R.layout.wellebex_fragment_emptyview
        binding.swipeRefreshLoadView.setEmptyView(
            layoutInflater.inflate(emptyLayoutId, null, false)
        )
        binding.swipeRefreshLoadView.getRecyclerView()?.layoutManager = LinearLayoutManager(this)
        val space = resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
        binding.swipeRefreshLoadView.getRecyclerView()?.addItemDecoration(
            VideoDetailDecoration(space)
        )
        // Registers this activity's onLoad, which is the path that calls loadDetail.
        binding.swipeRefreshLoadView.setOnLoadListener(this)
        val covearOptions =
            ImageOptionsUtil.getImageOptions(R.color.wellebex_app_color_87_black)
        // autoPlay is read here, so initEvents must set it before it calls initListView.
        videoViewHolder =
            AdVideoController(this, covearOptions, autoPlay) { onItemClick(it) }
        videoViewHolder.binding.jzVideo.setOnClickPlayListener {
            val url = advertDetail?.sourceUrl
            // The play report is sent at most once per activity, and only when the detail has a
            // non-blank source url.
            if (!url.isNullOrBlank() && !playStarted) {
                playStarted = true
                sendLikeOrCollect(TYPE_PLAY, true)
            }
        }
        // The header is added before the adapter is set, so the video controller sits above the
        // list items.
        binding.swipeRefreshLoadView.addHeaderView(videoViewHolder.rootView)

        binding.swipeRefreshLoadView.setAdapter(adapter)
        showLoadingState()
        binding.swipeRefreshLoadView.startAutoRefresh()
    }

    /**
     * Views are handled by id, and a DocRes opens the doctor home. Anything else, null included,
     * goes to the provider as an advert event.
     */
    private fun onItemClick(clicked: Any?) {
        if (clicked is View) {
            when (clicked.id) {
                R.id.likeBtn -> {
                    // A missing detail or flag counts as false, so the first click requests a like
                    // (true).
                    val liked = advertDetail?.praiseOrNot ?: false
                    sendLikeOrCollect(TYPE_LIKE, !liked)
                }

                R.id.collectBtn -> {
                    val collected = advertDetail?.collectOrNot ?: false
                    sendLikeOrCollect(TYPE_COLLECT, !collected)
                }

                R.id.shareBtn -> share()

                R.id.attentionBtn -> {
                    // The follow button carries its DocRes in the view tag; without one, the click
                    // is ignored.
                    val tag = clicked.tag as? DocRes ?: return
                    followDoctor(clicked, tag)
                }
            }
        } else if (clicked is DocRes) {
            val docId = clicked.docId ?: return
            provider?.openDoctorHome(this@VideoDetailActivity, docId)
        } else {
            provider?.onAdvertEvent(this, clicked)
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.hs_fragment_video_detail
    }

    override fun getPageKey(): String {
        // When activityTitle is null, Kotlin string concatenation makes the key end in the text
        // "null".
        return super.getPageKey() + activityTitle
    }

    override fun initEvents() {
        // Must run first, so that likesTargetId and activityTitle are filled before the check
        // below.
        RouterFacade.injectWithBundle(this, intent.extras)
        if (likesTargetId == 0L) {
            finish()
            return
        }

        setupToolbarBack(wellebexToolBar)
        if (!activityTitle.isNullOrBlank()) {
            setTitleText(activityTitle)
        }

        showStateById(R.id.swipeRefreshLoadView)

        // 拿不到provider时直接初始化列表
        if (provider == null) {
            initListView()
        } else {
            showLoadingState()
            // The list setup waits for this callback; its value becomes autoPlay before
            // initListView reads it.
            shareManager = ShareManager(this@VideoDetailActivity) { wifi ->
                autoPlay = wifi
                initListView()
            }
        }
    }

    override fun onBindingReady() {

    }

    /**
     * The page arguments are ignored; each load fetches the whole detail again.
     */
    override fun onLoad(page: Int, pageSize: Int, refresh: Boolean) {
        loadDetail()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results are passed on only when a ShareManager exists; a null data makes the return
        // leave onActivityResult.
        shareManager?.run {
            data ?: return
            handleActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onPause() {
        super.onPause()
        // After super, the player's saved progress is cleared and Jzvd's own pause handling runs.
        JZUtils.clearSavedProgress(this, null)
        Jzvd.goOnPlayOnPause()
    }

    override fun createBinding(contentView: View): HsFragmentVideoDetailBinding =
        HsFragmentVideoDetailBinding.bind(contentView)

}
