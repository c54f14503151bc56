/*
 * Shows a block's first menu as one image by delegating to an ImageViewHolder that reuses this
 * holder's itemView. The child is built on first bind and sized from the screen's short side. It
 * takes this holder's image options, click listener, configuration and horizontal margins before
 * injectViews runs, and later binds just forward to it.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.constant.HomepageConfig
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.homepage.viewholder.ImageViewHolder
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import util.CollectionUtils

class DouyinImageTemplateViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_item_image), UserInfoMarker {

    private val childViewHolder by lazy {
        // For example, short side 1080 with horizontalMargin 30 gives (1080 − 60) × 132 / 718 ≈
        // 187.5, truncated to 187.
        val itemWidth =
            ((ScreenUtils.getScreenShortSide() - HomepageConfig.horizontalMargin * 2) * 132.0f / 718.0f).toInt()
        ImageViewHolder(itemView, itemWidth).apply {
            setImageOptions(this@DouyinImageTemplateViewHolder.getImageOptions())
            setClickListener(this@DouyinImageTemplateViewHolder.getClickListener())
            setMargins(HomepageConfig.horizontalMargin, HomepageConfig.horizontalMargin)
            setConfiguration(this@DouyinImageTemplateViewHolder.getConfiguration())
            injectViews()
        }
    }

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        // A null res or null menus passes null to the child, and only index 0 is ever shown.
        childViewHolder.bindData(res?.menus?.let {
            CollectionUtils.getItem(it, 0)
        }, position)
    }
}
