/*
 * A FrameLayout that loads adverts for a banner type and shows them in one of three ways, chosen
 * by the response's adType: as an inline banner, as a dialog, or as a floating overlay on the
 * activity. Assigning bannerType (from XML, directly or through setBannerParams) starts a load.
 * When needCacheData is set, a worker thread first reads a cached response and shows it, then the
 * network request runs. Otherwise the network request runs at once. Results go through
 * setAccurateData. The inline AdBannerViewHolder is created the first time a non-empty list
 * arrives, and the setters for margin, radius and colours reach it only once it exists.
 */
package com.wellebex.advert.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import com.wellebex.advert.R
import com.wellebex.advert.databinding.HsAdTemplateBannerBinding
import com.wellebex.advert.databinding.HsViewFloatingBannerBinding
import com.wellebex.advert.enums.AdShowType
import com.wellebex.advert.enums.BannerBusinessType
import com.wellebex.advert.enums.BannerType
import com.wellebex.advert.fragment.BannerDialogFragment
import com.wellebex.advert.utils.AdvertUtils
import com.wellebex.advert.utils.ObjectFileStore
import com.wellebex.advert.viewholder.AdBannerViewHolder
import com.wellebex.base.activity.WellebexBaseActivity
import com.wellebex.base.util.PreferenceUtils
import com.wellebex.core.util.ImageOptionsUtil
import com.wellebex.net.listener.IHttpRequestListener
import com.wellebex.netbus.response.advert.AccurateAdListRes
import com.wellebex.netbus.response.advert.AccurateAdRes
import com.wellebex.udb.manager.WellebexServerManager
import com.nostra13.universalimageloader.core.ImageLoader
import java.io.Serializable
import kotlin.concurrent.thread

class BannerWidget : FrameLayout {

    /**
     * The floating overlay is attached to the activity's content frame, not to this widget. It is
     * created once, reused on later calls, and hidden rather than removed when closed.
     */
    private var floatingViewBinding: HsViewFloatingBannerBinding? = null
    private var floatingView: View? = null
    // scrollParent 最新配置属性，每次设置时生效
    var scrollParent: ViewGroup? = null
        set(scrollParent) {
            field = scrollParent
            // The holder is created lazily in showBannerList, so before then the value is only
            // stored; showBannerList applies it when it shows data.
            if (::bannerViewHolder.isInitialized && scrollParent != null) {
                bannerViewHolder.setScrollParent(scrollParent)
            }
        }
    //　scrollParentId 参数作为一个配置属性，只会在第一次初始化时设置一次并生效
    private var scrollParentId: Int = 0
    /**
     * hosId, sectId, docId, businessType, hosDistId and stdSectId are only passed through to
     * AdvertUtils.loadAds; setBannerParams fills them before it assigns bannerType.
     */
    private var hosId: Long? = null
    private var sectId: Long? = null
    var docId: Long? = null
    private var businessType: BannerBusinessType? = null
    private var hosDistId: Long? = null
    /**
     * Every assignment starts a load, even when the value is unchanged, so assigning the same type
     * again reloads it.
     */
    var bannerType: BannerType? = null
        set(value) {

            field = value
            if (needCacheData) {
                loadCachedBanners()
            } else {
                requestBanners()
            }
        }
    private var stdSectId: String? = null
    /**
     * -1 means unset. Negative values are stored but never applied to the holder.
     */
    var horizontalMargin: Int = -1
        set(value) {
            field = value
            if (value >= 0 && ::bannerViewHolder.isInitialized) {
                bannerViewHolder.applyMargin(horizontalMargin)
            }
        }
    private lateinit var bannerViewHolder: AdBannerViewHolder
    /**
     * 230f / 750 ≈ 0.307. It is only read when the holder is created, so a later change has no
     * effect on an existing holder.
     */
    private var heightScale: Float = 230f / 750

    var radius: Float = -1f
        set(value) {
            field = value
            if (value >= 0 && ::bannerViewHolder.isInitialized) {
                bannerViewHolder.setCornerRadius(radius)
            }
        }

    /**
     * Set to true when a cache load or a request starts, and cleared only by the network
     * callbacks; it stays true across the cache read and the request that follows it.
     */
    var requesting = false
    /**
     * True after onFail and reset by the next success.
     */
    var requestFail = false

    //    是否需要缓存
    var needCacheData = false
    /**
     * Called only for network results, never after a cache load: (res, null) on success and (null,
     * errorMessage) on failure.
     */
    private var requestCompleteListener: ((AccurateAdListRes?, String?) -> Unit)? = null

    var bannerCardBgColor: Int = 0
        set(value) {
            field = value
            if (::bannerViewHolder.isInitialized) {
                // The binding is stored as a tag on the item view when the holder is created, and
                // this lookup reads it back.
                val binding = bannerViewHolder.itemView
                    .getTag(R.id.viewBinding) as? HsAdTemplateBannerBinding
                binding?.bannerCard?.setCardBackgroundColor(value)
            }
        }

    var bannerBgColor: Int = 0
        set(value) {
            field = value
            if (::bannerViewHolder.isInitialized) {
                bannerViewHolder.itemView.setBackgroundColor(value)
            }
            // The widget gets the colour too, and showBannerList applies it to the item view again
            // on each call.
            setBackgroundColor(value)
        }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Because attributes are applied here, a bannerType given in XML starts loading while the
        // view is being constructed.
        applyAttributes(attrs)
    }

    /**
     * Walks up the ancestors. At each level it searches the parent's whole subtree for
     * scrollParentId, and it stops with null at the first parent that is not a ViewGroup. Example:
     * for this inside A inside B, it searches A's subtree, then B's.
     */
    private fun findScrollParentFrom(viewGroup: ViewParent?): ViewGroup? {
        val parent = viewGroup?.parent
        if (parent !is ViewGroup) {
            return null
        }

        val parentViewGroup = parent
        return parentViewGroup.findViewById<ViewGroup>(scrollParentId)
                ?: findScrollParentFrom(parentViewGroup)
    }


    /**
     * Tries three lookups in turn: the activity, then this view's root, then the ancestor walk. An
     * id of 0 means none is configured.
     */
    private fun findScrollParentById(scrollParentId: Int): ViewGroup? {
        if (scrollParentId == 0) {
            return null
        }
        var viewGroup =
            (AdvertUtils.getActivity(context)?.findViewById<ViewGroup>(scrollParentId))
        if (viewGroup == null) {
            viewGroup = rootView?.findViewById(scrollParentId)
        }
        if (viewGroup == null) {
            viewGroup = findScrollParentFrom(this)
        }
        return viewGroup
    }

    /**
     * 解析属性分配
     */
    private fun applyAttributes(attrs: AttributeSet?) {
        if (attrs == null) {
            return
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.BannerWidget)

        scrollParentId = typedArray.getResourceId(R.styleable.BannerWidget_ScrollParentId, 0)
        // getDimension returns pixels as a float; the -1 default keeps "unset" when the attribute
        // is absent.
        horizontalMargin = typedArray.getDimension(R.styleable.BannerWidget_horizontalMargin, -1f).toInt()
        needCacheData = typedArray.getBoolean(R.styleable.BannerWidget_bwCacheData, needCacheData)
        // 计算高度的系数
        heightScale = typedArray.getFloat(R.styleable.BannerWidget_heightScale, heightScale)
        bannerCardBgColor = typedArray.getColor(R.styleable.BannerWidget_bannerCardBgColor, bannerCardBgColor)
        // This is set after needCacheData so the bannerType setter sees the XML cache flag. An
        // unset attribute leaves bannerType unassigned.
        if (typedArray.hasValue(R.styleable.BannerWidget_bannerType)) {
            bannerType = BannerType.getBannerType(typedArray.getInt(R.styleable.BannerWidget_bannerType, -1))
        }

        radius = typedArray.getDimension(R.styleable.BannerWidget_bannerRadius, radius)

        // The TypedArray must be recycled after use.
        typedArray.recycle()
    }

    /**
     * The first non-empty list builds the holder and adds its view; later lists only replace the
     * holder's data.
     */
    private fun showBannerList(accurateAdList: MutableList<Serializable>?) {
        if (accurateAdList != null && accurateAdList.isNotEmpty()) {

            if (!::bannerViewHolder.isInitialized) {
                val itemView = LayoutInflater.from(context).inflate(R.layout
                    .hs_ad_template_banner, null, false)
                val binding = HsAdTemplateBannerBinding.bind(itemView)
                itemView.setTag(R.id.viewBinding, binding)
                binding.bannerCard.setCardBackgroundColor(bannerCardBgColor)
                val defaultOptions = ImageOptionsUtil.getImageOptions(R.color.wellebex_app_color_divide_deeper)
                bannerViewHolder = AdBannerViewHolder(this, itemView, defaultOptions, heightScale)
                bannerViewHolder.applyLayoutParams()

                bannerViewHolder.itemClickListener = {
                    AdvertUtils.provider?.onAdvertEvent(context, it)
                }
                bannerViewHolder.applyLayoutParams()

                if (horizontalMargin >= 0) {
                    bannerViewHolder.applyMargin(horizontalMargin)
                }
                if (radius >= 0) {
                    bannerViewHolder.setCornerRadius(radius)
                }

                // The item view is added once, with match-parent width and wrap-content height.
                addView(bannerViewHolder.itemView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
            // The scroll parent is applied again on each show, since it may have been assigned
            // after the holder was created.
            scrollParent?.let { bannerViewHolder.setScrollParent(it) }
            bannerViewHolder.setData(accurateAdList)

        }
        bannerViewHolder.itemView.setBackgroundColor(bannerBgColor)
        updateScrollParent()
        setBannerVisible()
    }

    /**
     * Searches only while scrollParent is still null. A null result is retried on the next call,
     * and once a parent is found no further lookups run.
     */
    private fun updateScrollParent() {
        if (scrollParentId != 0 && scrollParent == null) {
            scrollParent = findScrollParentById(scrollParentId)
        }
    }

    /**
     * The file read runs on a worker thread, and any read error leaves bannerList null. The cache
     * key is the bannerType name. Showing the cache and the network request that always follows it
     * both run on the UI thread, and neither runs if no activity is found.
     */
    private fun loadCachedBanners() {
        requesting = true
        thread {
            var bannerList: AccurateAdListRes? = null
            try {
                val objectCache = ObjectFileStore.readObject(bannerType?.name)
                if (objectCache is AccurateAdListRes) {
                    bannerList = objectCache
                }
            } catch (e: Throwable) {
            }
            AdvertUtils.getActivity(context)?.runOnUiThread {
                bannerList?.let {
                    setAccurateData(it)
                }
                requestBanners()
            }
        }
    }

    /**
     * Nothing is shown unless the context resolves to a WellebexBaseActivity.
     */
    private fun showDialogBanners(adList: List<Serializable>?) {
        adList ?: return

        val bannerDialogFragment = BannerDialogFragment(adList)
        val activity = AdvertUtils.getActivity(context)
        if (activity is WellebexBaseActivity) {
            bannerDialogFragment.showDialog(activity, null)
        }
    }

    /**
     * Only the first ad is used. Each call makes the shared overlay visible again, reloads its
     * image and binds the click to the current ad.
     */
    fun showFloatingBanner(adList: List<AccurateAdRes>?) {
        val favoriteAd = adList?.get(0)
        val imageUrl = favoriteAd?.adCoverUrl

        val activity = AdvertUtils.getActivity(context)
        if (activity is WellebexBaseActivity && !imageUrl.isNullOrBlank()) {
            if (floatingView == null) {
                val container = activity.findViewById<FrameLayout>(android.R.id.content)
                floatingView = View.inflate(activity, R.layout.hs_view_floating_banner, null)
                floatingViewBinding = HsViewFloatingBannerBinding.bind(floatingView!!)

                floatingViewBinding!!.adCloseIV.setOnClickListener { hideFloatingBanner(it) }
                container?.addView(floatingView)
            }

            floatingView!!.visibility = View.VISIBLE
            val defaultOptions = ImageOptionsUtil.getImageOptions(R.color.wellebex_app_color_divide_deeper)
            ImageLoader.getInstance().displayImage(imageUrl, floatingViewBinding!!.adIV, defaultOptions)
            floatingViewBinding!!.adBtn.setOnClickListener { openFloatingAdClick(activity, favoriteAd, it) }
        }

    }

    /**
     * This only hides the overlay; it stays attached so it can be shown again.
     */
    private fun hideFloatingBanner(view: View) {
        floatingView?.visibility = View.GONE
    }

    /**
     * 悬浮广告点击，交给 provider 处理
     */
    private fun openFloatingAdClick(activity: WellebexBaseActivity, favoriteAd: AccurateAdRes?, view: View) {
        AdvertUtils.provider?.onAdvertEvent(activity, favoriteAd)
    }

    /**
     * A missing type or an empty list hides the widget. Otherwise the response is dispatched by
     * its adType code, and any code other than dialog or floating falls through to the inline
     * banner.
     */
    fun setAccurateData(adListRes: AccurateAdListRes?) {
        val adType = adListRes?.adType
        val accurateAdList = adListRes?.accurateAdList

        if (adType == null || accurateAdList == null || accurateAdList.isEmpty()) {
            setBannerVisible(false)
            return;
        }

        if (bannerType === BannerType.firstPagePopupAds) {
            // For popup ads, the current time is stored in preferences under the type name each
            // time a non-empty result is shown.
            PreferenceUtils.putLong(bannerType?.name, AdvertUtils.currentTimeMillis())
        }

        when (adType) {
            AdShowType.DIALOG.code -> {
                showDialogBanners(accurateAdList)
            }
            AdShowType.FLOATING.code -> {
                showFloatingBanner(accurateAdList)
            }
            else -> {
                showBannerList(accurateAdList as? MutableList<Serializable>)
            }
        }
        // After a dialog or floating result, the widget stays visible only if the holder already
        // has items from an earlier inline list.
        setBannerVisible()
    }

    /**
     * 配置请求参数，设置 bannerType 后开始加载
     */
    fun setBannerParams(bannerType: BannerType, businessType: BannerBusinessType? = null, hosId: Long? = null, sectId: Long? = null, docId: Long? = null, hosDistId: Long? = null, stdSectId: String? = null) {
        this.hosId = hosId
        this.sectId = sectId
        this.docId = docId
        this.businessType = businessType
        this.hosDistId = hosDistId
        this.stdSectId = stdSectId
        this.bannerType = bannerType
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Resolves an XML-configured scroll parent once the children are inflated. If it is not
        // yet reachable, showBannerList tries again.
        updateScrollParent()
    }

    fun setRequestCompleteListener(listener: (AccurateAdListRes?, String?) -> Unit) {
        requestCompleteListener = listener
    }

    /**
     * 设置View的内容是否可见
     * 这个方法用于隐藏虚无内容的view，解决默认高度所占用的view隐藏
     *
     * @param visible 可见
     */
    fun setBannerVisible(visible: Boolean = true) {
        // Visible only when asked and the holder exists and has items. For example,
        // setBannerVisible(true) before any list has been shown gives GONE.
        val canShow = visible && ::bannerViewHolder.isInitialized && bannerViewHolder.itemCount > 0
        val hasContent: Int = if (canShow) View.VISIBLE else View.GONE
        visibility = hasContent
    }

    /**
     * 释放资源
     *
     */
    fun release() {

    }

    /**
     * Falls back to the server manager's id string when hosId is null or ≤ 0. For example, a hosId
     * of 0 and the string "12" give 12, while a string that fails to parse gives null.
     */
    private fun getHosId(): Long? {
        val hosIdValue = hosId
        if ((hosIdValue ?: 0L) <= 0) {
            try {
                return WellebexServerManager.getHosIdString()?.toLong()
            } catch (e: Throwable) {
                return null;
            }
        }
        return hosId
    }

    fun requestBanners() {
        requesting = true
        AdvertUtils.loadAds(context, bannerType?.name, businessType?.name, getHosId(), docId, sectId, hosDistId, stdSectId,
            object : IHttpRequestListener<AccurateAdListRes> {
                override fun onSuccess(adListRes: AccurateAdListRes?, list: MutableList<AccurateAdListRes>?, message: String?) {
                    requesting = false
                    requestFail = false
                    // save banner data
                    if (needCacheData) {
                        // The response is written on a worker thread under the bannerType name,
                        // and the next cached load reads it back.
                        thread {
                            ObjectFileStore.writeObject(bannerType?.name, adListRes)
                        }
                    }
                    setAccurateData(adListRes)
                    requestCompleteListener?.invoke(adListRes, null)
                }

                override fun onFail(errorCode: String?, errorMessage: String?) {
                    requesting = false
                    requestFail = true
                    // On failure, items already shown stay visible, and the widget collapses only
                    // if nothing was shown before.
                    setBannerVisible()
                    requestCompleteListener?.invoke(null, errorMessage)
                }
            })
    }

}
