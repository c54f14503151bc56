/*
 * Binds a video poster card in the waterfall list. The cover is sized to a fixed ratio and loaded,
 * and the title and subtitle are set or hidden. The content padding and the video icon then follow
 * from those results and from the source type.
 */
package com.wellebex.homepage.viewholder

import android.text.Html
import android.view.View
import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemVideoPosterBinding
import com.wellebex.netbus.response.advert.AccurateAdRes
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * 视频海报
 */
class VideoPosterViewHolder(parent: ViewGroup) : WaterfallsViewHolder<AccurateAdRes>(parent, R.layout.hs_hp_item_video_poster) {

    private val coverRatio: Float
    private val binding: HsHpItemVideoPosterBinding
    val paddingBottom: Int

    init {
        coverRatio = 1.3283582f
        binding = HsHpItemVideoPosterBinding.bind(itemView)
        // The layout's own bottom padding is saved once, so a bind can restore it after an earlier
        // bind set it to zero on this recycled view.
        paddingBottom = binding.contentLayout.paddingBottom

        setBottomSpacing(FuncBaseViewHolder.smallSpacing)
        columnSpacing = FuncBaseViewHolder.middleSpacing - columnCount * 2
        rowSpacing = FuncBaseViewHolder.largeSpacing - columnCount * 2
    }

    override fun isClickable(): Boolean {
        return false
    }

    override fun isFoldFunction(): Boolean {
        return false
    }

    /**
     * 功能区填充数据，子类需要重写该方法，做数据显示
     *
     * @param viewModel 视频海报数据
     * @param position 当前位置
     */
    override fun bindData(viewModel: AccurateAdRes?, position: Int) {
        layoutCover(binding.coverIV, coverRatio)
        ImageLoader.getInstance().displayImage(viewModel?.adCoverUrl, binding.coverIV, getImageOptions())
        setTextOrHide(binding.titleTV, viewModel?.getTitle())
        // A null second title becomes an empty string before HTML parsing.
        setTextOrHide(binding.subTitleTV, Html.fromHtml(viewModel?.secondTitle?:""))

        // This check reads visibility as left by setTextOrHide, so it must stay after both calls.
        if (binding.titleTV.visibility == View.GONE && binding.subTitleTV.visibility == View.GONE) {
            binding.contentLayout.setPadding(0, 0, 0, 0)
        } else {
            binding.contentLayout.setPadding(0, 0, 0, paddingBottom)
        }

        binding.videoIcon.visibility = if (viewModel?.sourceType == 1) View.VISIBLE else View.GONE

        binding.cardView.setTag(viewModel)
        binding.cardView.setOnClickListener(this)
    }
}
