/*
 * Shows a grid of function items with an optional block title above it. The parent class is given
 * the image size, layout type and layout resource, and it binds the grid items. bindData lets the
 * parent bind first and then shows or hides the title. applyLayoutParams gives every cell the same
 * width, computed the first time it runs.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import com.wellebex.homepage.R
import com.wellebex.homepage.constant.HomepageConfig
import com.wellebex.homepage.databinding.HsHpTemplateTitleGridlayoutBinding
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.homepage.view.GridItemView
import com.wellebex.homepage.view.ImageSizeType
import com.wellebex.homepage.view.LayoutType
import com.wellebex.netbus.response.homepage.FunctionBlockRes

class TitleGridViewHolder(viewGroup: ViewGroup) :
    DouyinFuncGridViewHolder(
        viewGroup,
        ImageSizeType.Mid,
        LayoutType.VerticalImageTop,
        false,
        4,
        0,
        0,
        R.layout.hs_hp_template_title_gridlayout
    ),
    UserInfoMarker {

    private val binding: HsHpTemplateTitleGridlayoutBinding = HsHpTemplateTitleGridlayoutBinding.bind(itemView)

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        super.bindData(res, position)
        // This is true when res itself is null, so a missing block also hides the title.
        if (res?.blockTitle.isNullOrEmpty()) {
            binding.titleTV.visibility = View.GONE
        } else {
            binding.titleTV.visibility = View.VISIBLE
            binding.titleTV.text = res?.blockTitle
        }
    }

    override fun applyLayoutParams(
        isLastRow: Boolean,
        index: Int,
        layoutParams: GridLayout.LayoutParams,
        menuItemView: View
    ) {
        // Computed once: the screen width minus margins and corners, split across the columns
        if (layoutHeight == 0 && itemWidth == 0) {
            // Setting the height to WRAP_CONTENT, which is non-zero, makes the check false on
            // later calls, so the width is worked out once per holder.
            layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            
            val paddingH = HomepageConfig.horizontalMargin * 2 + HomepageConfig.cornerRadiusPx * 2
            // Integer division drops the remainder: a 1080 short side with margin 32 and corner 16
            // gives paddingH 96, and (1080 - 96) / 4 = 246 for four columns.
            itemWidth = (ScreenUtils.getScreenShortSide() - paddingH) / columnCount
        }

        layoutParams.width = itemWidth
        layoutParams.height = layoutHeight
    }

    override fun setItemPadding(gridItemView: GridItemView, position: Int) {
        // Only the bottom is padded, by the corner radius, and position is ignored, so every item
        // gets the same padding.
        gridItemView.setPadding(0, 0, 0, HomepageConfig.cornerRadiusPx)
    }

    override fun isFoldFunction(): Boolean = false
}
