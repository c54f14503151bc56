/*
 * Binds a list of ad items to a looping BannerViewPager with an IndicatorView inside a CardView,
 * and sizes the pager from the screen's shorter side times heightScale. applyLayoutParams must run
 * first: it injects the three views, and until then every call on them is skipped through
 * null-safe access. setData flows through bindList into updateAdapter. That method builds the
 * adapters once, switches loop mode and autoplay on the item count, and hands over the list. Page
 * changes map pager positions back to indicator indices, and autoPlayRunnable, posted on the
 * pager, advances pages every five seconds.
 */
package com.wellebex.advert.viewholder

import android.annotation.SuppressLint
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import androidx.cardview.widget.CardView
import com.wellebex.advert.adapter.BannerAdapter
import com.wellebex.advert.view.BannerViewPager
import com.wellebex.advert.view.IndicatorView
import com.wellebex.base.annotation.InjectView
import com.wellebex.base.util.ViewInjector
import com.wellebex.core.app.AppManager
import com.wellebex.core.util.AppDeviceUtils
import com.wellebex.netbus.response.advert.AccurateAdRes
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.wellebex.refreshloadview.SwipeRefreshLoadView
import com.wellebex.ui.loopviewpager.LoopPagerAdapter
import com.wellebex.ui.loopviewpager.MyViewPager
import com.nostra13.universalimageloader.core.DisplayImageOptions
import java.io.Serializable
import kotlin.math.min

/**
 * 轮播图列表
 */
class AdBannerViewHolder(
    val viewGroup: ViewGroup,
    val itemView: View,
    val options: DisplayImageOptions?,
    val heightScale: Float = 0.3072464f,
    private val maxBanner: Boolean = false//banner是否是触底效果
) {

    @InjectView
    private var bannerViewPager: BannerViewPager? = null

    @InjectView
    private var bannerIndicator: IndicatorView? = null

    @InjectView
    private var cardView: CardView? = null

    var itemCount = 0
        private set

    /**
     * Set true by setData and by ACTION_UP or ACTION_CANCEL. Any other touch event sets it false,
     * and autoPlayRunnable then stops rescheduling itself.
     */
    private var touched = false

    private var adapter: BannerAdapter? = null
    private var pagerAdapter: LoopPagerAdapter? = null

    private var currentIndex: Int = 0
    var itemClickListener: ((serializable: Any?) -> Unit)? = null

    @Suppress("NAME_SHADOWING")
    private fun findRefreshParent(parent: ViewParent?): ViewGroup? {
        val parent = parent ?: return null
        if (parent is SwipeRefreshLoadView) {
            return parent as ViewGroup
        }
        return findRefreshParent(parent.parent)
    }

    var dataList: List<Serializable>? = null

    private val displayMetrics: DisplayMetrics =
        AppManager.getInstance().getApplication().resources.displayMetrics

    var screenSize = min(displayMetrics.heightPixels, displayMetrics.widthPixels)

    /**
     * Properties initialise in declaration order, so bannerHeight sees this width. Example: with a
     * 1080px shorter side and 15dp = 45px, the width is 990 and the height is (990 ×
     * 0.3072464).toInt() = 304.
     */
    private var bannerWidth: Int = if (maxBanner) {
        screenSize
    } else {
        (screenSize - AppDeviceUtils.dpToPx(15f) * 2).toInt()
    }
    private var bannerHeight = (bannerWidth * heightScale).toInt()


    private val autoPlayInterval: Long = 5000
    private var autoPlay = true //是否需要自动轮播

    private fun bindList(list: List<Serializable>?) {
        // A null list counts as zero items.
        itemCount = list?.size ?: 0

        if (currentIndex >= itemCount) {
            currentIndex = 0
        }
        // A single item, or none, hides the dots by giving the indicator a count of 0.
        bannerIndicator?.indicatorCount = if (itemCount > 1) itemCount else 0//条目数量
        bannerIndicator?.setCurrentIndex(currentIndex)
        updateAdapter(list)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun updateAdapter(list: List<Serializable>?) {
        var adapter = this.pagerAdapter
        // The adapters, listeners and touch handling are created only on the first bind. Later
        // binds reuse them.
        if (adapter == null || this.adapter == null) {
            val bannerAdapter = BannerAdapter(options)
            this.adapter = bannerAdapter
            adapter = BannerPagerAdapter(bannerAdapter)
            pagerAdapter = adapter
            bannerViewPager?.setAdapter(adapter)
            bannerViewPager?.setOnPageChangeListener(this.pageChangeListener)
            bannerAdapter.setClickListener {
                itemClickListener?.invoke(it)
            }
            // Returning false lets the pager still handle the gesture. Lifting the finger
            // schedules autoplay again after the interval, and any other event cancels the pending
            // run.
            bannerViewPager?.setOnTouchListener { v, e ->
                touched = e.action == MotionEvent.ACTION_UP || e.action == MotionEvent.ACTION_CANCEL
                if (touched) {
                    bannerViewPager?.postDelayed(autoPlayRunnable, autoPlayInterval)
                } else {
                    bannerViewPager?.removeCallbacks(autoPlayRunnable)
                }
                false
            }
        }
        setIndicatorIndex(currentIndex)
        if (itemCount > 1) {//无限轮播
            autoPlay = true
            adapter.setInfinite(true)
            bannerViewPager?.postDelayed(autoPlayRunnable, autoPlayInterval)
        } else {
            autoPlay = false
            adapter.setInfinite(false)
            bannerViewPager?.removeCallbacks(autoPlayRunnable)
        }
        this.adapter?.setBanners(list)
        this.pagerAdapter?.notifyDataSetChanged()
    }

    private val autoPlayRunnable = object : Runnable {
        override fun run() {
            // Removing its own pending posts first collapses repeated postDelayed calls from binds
            // and touches into a single chain.
            this@AdBannerViewHolder.bannerViewPager?.removeCallbacks(this)
            if (!touched) return
            if (autoPlay) {
                val index = (this@AdBannerViewHolder.bannerViewPager?.currentItem ?: 0) + 1
                // Wraps to the first page at the end. With a count of 3 and current item 2, index
                // 3 is not below 3, so it goes to 0.
                val to =
                    if ((this@AdBannerViewHolder.pagerAdapter?.count ?: 0) > index) index else 0
                bannerViewPager?.setCurrentItem(to, true)
                this@AdBannerViewHolder.bannerViewPager?.postDelayed(
                    this,
                    autoPlayInterval
                )
            }
        }
    }

    private val pageChangeListener = object : MyViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {

        }

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {

        }

        override fun onPageSelected(position: Int) {

            var itemCount = bannerIndicator?.indicatorCount ?: 0

            // The indicator count is 0 for a single item, so the divisor is clamped to 1. With 4
            // items, position 9 maps to indicator 1.
            if (itemCount == 0) {
                itemCount = 1
            }
            currentIndex = position % itemCount
            setIndicatorIndex(currentIndex)
        }

    }

    /**
     * 设置下标位置
     */
    private fun setIndicatorIndex(index: Int) {
        bannerIndicator?.run {
            setCurrentIndex(index)
        }
    }

    fun setData(data: List<Serializable>?) {
        dataList = data
        // Null or empty data is replaced with one empty AccurateAdRes placeholder, so the pager
        // always has a page.
        if (dataList.isNullOrEmpty()) {
            val list = mutableListOf<Serializable>()
            list.add(AccurateAdRes())
            dataList = list
        }
        // Enables autoPlayRunnable before binding.
        touched = true
        bindList(dataList)
    }

    fun refreshData(data: MutableList<Serializable>?) {
        // Compares the lists with equals, so an equal list skips the rebind.
        if (dataList != data) {
            setData(data)
        }
    }

    fun setCornerRadius(radius: Float) {
        cardView?.radius = radius
    }

    fun setScrollParent(parent: ViewGroup?) {
        bannerViewPager?.setScrollParent(parent ?: return)
    }

    fun applyLayoutParams() {
        // Fills the @InjectView fields from itemView. None of the other methods reach the views
        // before this call.
        ViewInjector.inject(this, RecyclerViewHolderBase::class.java, itemView)
        val layoutParams = bannerViewPager?.layoutParams
        layoutParams?.width = bannerWidth
        layoutParams?.height = bannerHeight
        bannerViewPager?.layoutParams = layoutParams
        //解决viewPager和listView、recyclerView等滑动View的冲突
        try {
            findRefreshParent(viewGroup)?.apply {
                setScrollParent(this)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }


    fun applyMargin(margin: Int) {
        // Example: with a 1080px screen and a margin of 30, the width is 1020 and the height is
        // (1020 × 0.3072464).toInt() = 313. This replaces the 15dp default margins computed at
        // construction.
        bannerWidth = screenSize - margin * 2
        bannerHeight = (bannerWidth * heightScale).toInt()
        //设置间距
        val cardParams = cardView?.layoutParams as? ViewGroup.MarginLayoutParams
        cardParams?.marginStart = margin
        cardParams?.marginEnd = margin
        cardView?.layoutParams = cardParams

        val pagerParams = bannerViewPager?.layoutParams as? ViewGroup.MarginLayoutParams
        pagerParams?.width = bannerWidth
        pagerParams?.height = bannerHeight
        bannerViewPager?.layoutParams = pagerParams
    }

    class BannerPagerAdapter(adapter: BannerAdapter) : LoopPagerAdapter(adapter) {
        /**
         * Reports one page when the wrapped adapter has none, so the looping adapter never works
         * with zero real items.
         */
        override fun getRealCount(): Int {
            val count = super.getRealCount()
            return if (count == 0) 1 else count;

        }
    }
}
