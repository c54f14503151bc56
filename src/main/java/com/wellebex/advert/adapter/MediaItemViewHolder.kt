/*
 * Binds either a RecommendMediaRes or a MediaRes into a list row with a cover image, a type label,
 * an indented title and a video time view. It first copies the cover, title and type out of
 * whichever shape arrives, then renders them the same way. On click, the item stored in the row's
 * tag is converted by AdvertUtils before it reaches itemClickListener. Any other data type binds
 * with empty fields and its clicks are ignored.
 */
package com.wellebex.advert.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.style.LeadingMarginSpan
import android.view.View
import android.view.ViewGroup
import com.wellebex.advert.R
import com.wellebex.advert.databinding.HsItemAdvertBinding
import com.wellebex.advert.utils.AdvertUtils
import com.wellebex.core.app.AppManager
import com.wellebex.netbus.response.advert.MediaRes
import com.wellebex.netbus.response.advert.RecommendMediaRes
import com.wellebex.refreshloadview.RecyclerViewHolderBase
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

internal class MediaItemViewHolder<T>(
        parent: ViewGroup,
        val options: DisplayImageOptions,
        val itemClickListener: (Any?) -> Unit
)
    : RecyclerViewHolderBase<T>(parent, R.layout.hs_item_advert), View.OnClickListener {
    private val binding: HsItemAdvertBinding = HsItemAdvertBinding.bind(itemView)
    /**
     * Label width plus middle spacing, computed once in init, so each title starts past the type
     * label.
     */
    private var leadingMargin: Int = 0

    init {
        val resources = AppManager.instance.application.resources
        leadingMargin = resources.getDimensionPixelSize(R.dimen.hs_advert_label_width) +
                resources.getDimensionPixelSize(R.dimen.wellebex_dimen_middle_spacing)
    }

    // Indents the title so that it starts after the type label
    private fun indentDescription(description: String?): CharSequence? {
        if (description == null) {
            return description
        }
        return SpannableString(description).apply {
            // The first line is indented by leadingMargin and later lines by 0, so only the first
            // line makes room for the label and the rest wrap back to the left edge.
            setSpan(LeadingMarginSpan.Standard(leadingMargin, 0),
                    0, description.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        }
    }

    override fun bindData(data: T?, position: Int) {
        var coverUrl: String? = null
        var label: String? = null
        var type: Int? = null
        // Other data types leave all three values null: no cover url, a null title and the article
        // label.
        if (data is RecommendMediaRes) {
            data.run {
                coverUrl = recommendCoverUrl
                label = recommendTitle
                type = recommendResourceType
            }
        } else if (data is MediaRes) {
            data.run {
                coverUrl = this.coverUrl
                label = sourceTitle
                type = resourceType
            }
        }

        ImageLoader.getInstance().displayImage(coverUrl, binding.artImage, options)

        // Type 1 (视频, video) is the only type that shows the video time view. Type 3 is shown as
        // 服务 (service), type 2 as 音频 (audio), and any other value, null included, as 文章 (article).
        if (type != null && type == 1) {
            binding.videoTimeTV.visibility = View.VISIBLE
        } else {
            binding.videoTimeTV.visibility = View.GONE
        }
        binding.labelTV.text = if (type != null && type == 1) {
            "视频"
        } else if (type != null && type == 3) {
            "服务"
        } else if (type != null && type == 2) {
            "音频"
        } else {
            "文章"
        }
        binding.titleTV.text = indentDescription(label)

        itemView.tag = data
        itemView.setOnClickListener(this)
    }

    override fun onClick(view: View?) {
        view ?: return
        // Rows with no tag, or whose tag is an unknown type, do nothing on click.
        val tag = view.tag ?: return
        when (tag) {
            is RecommendMediaRes -> {
                itemClickListener.invoke(AdvertUtils.fromRecommendMediaRes(tag))
            }
            is MediaRes -> {
                itemClickListener.invoke(AdvertUtils.fromMediaRes(tag))
            }
        }
    }
}
