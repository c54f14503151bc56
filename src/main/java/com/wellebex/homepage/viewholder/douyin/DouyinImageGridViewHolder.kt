/*
 * Lays out a grid of image items, three columns by default, with 8dp rounded corners.
 * ImageGridViewHolder does the grid work, and this class only supplies each item's size before
 * handing on the layout params.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import com.wellebex.base.util.DensityConverter
import com.wellebex.homepage.R
import com.wellebex.homepage.constant.HomepageConfig
import com.wellebex.homepage.viewholder.ImageGridViewHolder

/**
 * 图文布局模板 栅格布局
 */
class DouyinImageGridViewHolder(
    viewGroup: ViewGroup,
    columnSpacing: Int = HomepageConfig.horizontalMargin,
    rowSpacing: Int = 0,
    columnCount: Int = 3,
    heightScale: Float = 1.2227074f
) : ImageGridViewHolder(
    viewGroup,
    R.layout.hs_hp_template_gridlayout_r8,
    columnSpacing,
    rowSpacing, columnCount, heightScale
), UserInfoMarker {
    /**
     * Runs after the base constructor, so this 8dp value replaces any radius set during base
     * construction.
     */
    init {
        cornerRadius = DensityConverter.dpToPxFloat(8.0f)
    }

    override fun applyLayoutParams(
        isLastRow: Boolean,
        positionInRow: Int,
        layoutParams: GridLayout.LayoutParams,
        menuItemView: View
    ) {
        // Item size is computed lazily from the screen width on first layout
        if (itemWidth == 0 || itemHeight == 0) {
            // The size is cached and is computed only while either dimension is 0. For example,
            // with screen 1080, horizontalMargin 30, columnSpacing 30 and 3 columns: (1080 − 60 −
            // 60) / 3 = 320 wide, and 320 × 1.2227074 ≈ 391 high after truncation.
            itemWidth = (DensityConverter.getScreenWidth() - HomepageConfig.horizontalMargin * 2 - columnSpacing * (columnCount - 1)) / columnCount
            itemHeight = (itemWidth * heightScale).toInt()
        }
        applyLayoutParams(layoutParams, menuItemView)
    }
}
