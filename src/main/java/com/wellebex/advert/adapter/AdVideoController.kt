/*
 * Inflates one advert video item and fills it from an AdvertDetailRes: the player and poster
 * image, title, play count, subtitle, and the praise, collect and optional share buttons. bind2
 * must run first, because it stores the praised flag and a clamped praiseCount that togglePraise
 * later compares against. All three buttons share one debounced listener that hands the clicked
 * view to itemClickListener, so the caller decides what each click does. togglePraise and
 * updateCollectView only redraw buttons and never change the stored praise state.
 */
package com.wellebex.advert.adapter

import android.content.Context
import android.view.View
import android.widget.TextView
import com.wellebex.advert.R
import com.wellebex.advert.databinding.HsItemAdVideoBinding
import com.wellebex.core.listener.DebouncedClickListener
import com.wellebex.netbus.response.advert.AdvertDetailRes
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

class AdVideoController(
        context: Context,
        private val displayOptions: DisplayImageOptions,
        private val showShareButton: Boolean,
        private val itemClickListener: (Any?) -> Unit) {
    /**
     * Written only by bind2 through updatePraiseState; togglePraise reads these fields but never
     * updates them.
     */
    var praised = false
    var praiseCount = 0

    val binding: HsItemAdVideoBinding
    private val viewClickListener: DebouncedClickListener

    val rootView: View = View.inflate(context, R.layout.hs_item_ad_video, null)

    init {
        binding = HsItemAdVideoBinding.bind(rootView)
        // One debounced listener serves the like, collect and share buttons, and it forwards the
        // view itself so the receiver can tell the buttons apart.
        viewClickListener = object : DebouncedClickListener() {
            override fun onDebouncedClick(view: View?) {
                itemClickListener.invoke(view)
            }
        }
    }

    /**
     * Clamps a count for display: a negative count becomes 0, and a liked item never shows 0. For
     * example (true, 0) gives 1, (false, -3) gives 0 and (true, 5) stays 5.
     */
    private fun calculatePraiseCount(isLike: Boolean, praiseCount: Int): Int {
        var praiseCount = praiseCount
        if (praiseCount < 0) {
            praiseCount = 0
        }
        if (isLike && praiseCount == 0) {
            praiseCount = 1
        }
        return praiseCount
    }

    /**
     * 刷新“点赞按钮”的状态
     */
    private fun updatePraiseState(res: AdvertDetailRes?) {
        // A missing response or missing fields count as not praised with a count of 0.
        praised = res?.praiseOrNot ?: false
        val praiseCount = res?.praiseCount ?: 0
        this.praiseCount = calculatePraiseCount(praised, praiseCount)
    }

    /**
     * 更新点赞按钮状态
     * @param praise 是否点赞
     * @param praiseCount 点赞数量
     */
    private fun updatePraiseView(praise: Boolean, praiseCount: Int) {
        binding.likeBtn.text = rootView.resources.getString(R.string.hs_praise_count, praiseCount)
        if (praise) {
            binding.likeBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hs_ad_like_selected, 0, 0)
        } else {
            binding.likeBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hs_ad_like_normal, 0, 0)
        }
    }

    /**
     * Null, empty or whitespace-only text hides the view with GONE so it takes no layout space;
     * any other text shows the view with that text.
     */
    private fun setTextOrHide(view: TextView?, text: CharSequence?) {
        if (text == null || text.isBlank()) {
            view?.visibility = View.GONE
        } else {
            view?.visibility = View.VISIBLE
            view?.text = text
        }
    }

    /**
     * 界面初始化
     */
    fun bind2(res: AdvertDetailRes?) {
        updatePraiseState(res)
        binding.jzVideo.setUp(res?.sourceUrl, null)
        ImageLoader.getInstance().displayImage(res?.coverUrl, binding.jzVideo.posterImageView, displayOptions)
        setTextOrHide(binding.nameTV, res?.resourceTitle)
        // A missing click count is shown as 0.
        binding.playCountTV.text = rootView.context.getString(R.string.hs_play_count_format, res?.clickCount ?: 0)
        setTextOrHide(binding.detailTV, res?.secondTitle)
        // Uses the clamped count from updatePraiseState, so a liked item whose server count is 0
        // shows 1.
        updatePraiseView(res?.praiseOrNot ?: false, praiseCount)
        updateCollectView(res?.collectOrNot ?: false)
        binding.likeBtn.setOnClickListener(viewClickListener)
        binding.collectBtn.setOnClickListener(viewClickListener)
        if (showShareButton) {
            binding.shareBtn.visibility = View.VISIBLE
            binding.shareBtn.setOnClickListener(viewClickListener)
        } else {
            binding.shareBtn.visibility = View.GONE
        }
    }

    /**
     * 刷新点赞数
     */
    fun togglePraise(praised: Boolean) {
        // The new count is worked out from the state stored by bind2, not from the last toggle.
        // With a stored (false, 4), togglePraise(true) shows 5, calling it again with true still
        // shows 5, and togglePraise(false) shows 4.
        val newCount = if (praised == this.praised) {
            this.praiseCount
        } else if (praised) {
            praiseCount + 1
        } else {
            // bind2 stores a liked count as at least 1, so unliking from a liked state gives 0 or
            // more.
            praiseCount - 1
        }
        updatePraiseView(praised, calculatePraiseCount(praised, newCount))
    }

    /**
     * 刷新收藏状态
     */
    fun updateCollectView(collected: Boolean) {
        // Each branch sets both the label and the top drawable, so a reused view never mixes the
        // two states.
        if (collected) {
            binding.collectBtn.setText(R.string.hs_ad_collected)
            binding.collectBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hs_ad_collect_selected, 0, 0)
        } else {
            binding.collectBtn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.hs_ad_collect_normal, 0, 0)
            binding.collectBtn.setText(R.string.hs_ad_collect)
        }
    }
}
