/*
 * Builds and binds a grid of GridItemView cells. createItemView gives each cell its background and
 * row-dependent padding, applyLayoutParams splits the screen's short side evenly into cell widths,
 * and bindMenus fills the visible cells from the FunctionRes list. When gridHeight is positive,
 * bindMenus then measures the first cell after layout, caches that height in itemHeight and sets
 * the grid's minimum height from it. cellWidth, cellHeight and itemHeight are computed once and
 * reused on later binds.
 */
package com.wellebex.homepage.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import com.wellebex.homepage.R
import com.wellebex.homepage.constant.HomepageConfig
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.homepage.view.GridItemView
import com.wellebex.homepage.view.ImageSizeType
import com.wellebex.homepage.view.LayoutType
import com.wellebex.homepage.viewholder.douyin.UserInfoMarker
import com.wellebex.netbus.response.homepage.FunctionRes
import com.nostra13.universalimageloader.core.ImageLoader
import kotlin.math.ceil

/**
 * 功能列表模版，可配置列数及行列间距
 * 支持多种布局模式：垂直/水平/混合，支持是否显示副标题
 */
open class CaringFuncGridViewHolder(
    viewGroup: ViewGroup,
    private val imageSizeType: ImageSizeType,
    private val layoutType: LayoutType,
    private val isShowSubTitle: Boolean,
    columnCount: Int,
    columnSpacing: Int = 0,
    rowSpacing: Int = 0,
    itemResId: Int = R.layout.hs_hp_template_gridlayout
) :
    GridBaseViewHolder(viewGroup, itemResId, columnCount, columnSpacing, rowSpacing), UserInfoMarker {

    /**
     * Both zero means not computed yet; applyLayoutParams fills them on first use.
     */
    protected var cellWidth: Int = 0
    protected var cellHeight: Int = 0
    /**
     * Treated as a cell count, not pixels: calculateGridHeight divides it by columnCount to get
     * the rows, and zero or less disables the height update.
     */
    var gridHeight: Int = 0
    private var itemHeight: Int = 0

    /**
     * Kept as a property because the constructor's rowSpacing is not one; zero means rows touch.
     */
    private val rowSpacing2: Int = rowSpacing

    private fun calculateGridHeight(): Int {
        // Rounds up so a partial row still counts: gridHeight 5 with 2 columns gives 3 rows, and
        // itemHeight 100 then gives 300.
        val rowCount = ceil(gridHeight * 1.0 / columnCount).toInt()
        val totalHeight = itemHeight * rowCount
        // VerticalImageTop 布局且没有行间距时，非首行的顶部内边距较小，需要调整总高度
        return if (layoutType == LayoutType.VerticalImageTop && rowSpacing2 == 0) {
            // itemHeight is measured on the first cell, whose top padding is marginSmall, while
            // touching later rows get only cornerRadiusPx, so each of the rowCount - 1 later rows
            // is shorter by the difference.
            totalHeight - (rowCount - 1) * (HomepageConfig.marginSmall - HomepageConfig.cornerRadiusPx)
        } else {
            totalHeight
        }
    }

    private fun updateGridHeight() {
        val calculatedHeight = calculateGridHeight()
        if (gridLayout?.minimumHeight != calculatedHeight) {
            gridLayout?.minimumHeight = calculatedHeight
        }
    }

    private fun scheduleHeightUpdate(view: View) {
        if (gridLayout == null) return
        // Uses the cached height at once; otherwise the read is posted so it runs after layout,
        // when the view has a real height.
        if (itemHeight > 0) {
            updateGridHeight()
        } else {
            view.post {
                itemHeight = view.height
                updateGridHeight()
            }
        }
    }

    private fun getItemBackgroundRes(): Int {
        return R.drawable.hs_selector_white_corner_r8
    }

    override fun createItemView(context: Context, column: Int, row: Int, index: Int): View {
        val view =
            GridItemView(itemView.context, imageSizeType, layoutType, isShowSubTitle, true)
        // Background is set before padding because setting an Android view's background can
        // replace its padding with the drawable's own.
        view.setBackgroundResource(getItemBackgroundRes())
        // 应用内边距：根据布局类型和所在行决定
        applyItemPadding(view, row)
        return view
    }

    override fun applyLayoutParams(
        flag: Boolean,
        index: Int,
        params: GridLayout.LayoutParams,
        menuItemView: View
    ) {
        // Runs once, because cellHeight becomes WRAP_CONTENT, which is nonzero. Example: short
        // side 1080, horizontalMargin 32, columnSpacing 16 and 3 columns give 1080 - 64 - 32 =
        // 984, so cells are 328 wide; integer division drops any remainder.
        if (cellHeight == 0 && cellWidth == 0) {
            cellHeight = GridLayout.LayoutParams.WRAP_CONTENT
            val screenWidth = ScreenUtils.getScreenShortSide() - HomepageConfig.horizontalMargin * 2 -
                    (columnSpacing * (columnCount - 1))
            cellWidth = screenWidth / columnCount
        }
        params.width = cellWidth
        params.height = cellHeight
    }

    override fun bindMenus(menus: List<FunctionRes>) {
        val visibleCount = getDisplayCount(menus.size)
        var firstMenuItemView : GridItemView? = null
        // 列间距和行间距都为0时（连续布局）
        val showTail = columnSpacing == 0 && rowSpacing2 == 0
        for (i in 0 until visibleCount) {
            val item = menus[i]
            // The first visibleCount children must exist and be GridItemViews made by
            // createItemView, or the cast fails.
            val resume = gridLayout?.getChildAt(i) as GridItemView
            if (firstMenuItemView == null) {
                firstMenuItemView = resume
            }
            resume.imageView?.let { imageView ->
                imageView.scaleType = ImageView.ScaleType.FIT_XY
                ImageLoader.getInstance().displayImage(item.menuImg, imageView, getImageOptions())
            }
            resume.setTitle(item.menuTitle)
            resume.updateSubTitle(item.menuSubTitle, showTail)
            setTagClickListener(item, resume)
        }
        // Needs a positive gridHeight and at least one bound cell to measure.
        if(gridHeight > 0 && firstMenuItemView != null) {
            scheduleHeightUpdate(firstMenuItemView)
        }
    }
    
    /**
     * 根据不同的布局类型和位置应用内边距
     */
    open fun applyItemPadding(gridItemView: GridItemView, row: Int) {
        when (layoutType) {
            LayoutType.VerticalImageBottom -> {
                gridItemView.setPadding(0, HomepageConfig.cornerRadiusPx, 0, HomepageConfig.marginSmall)
            }
            LayoutType.VerticalImageTop -> {
                // VerticalImageTop 布局：根据是否有行间距和是否是第一行决定顶部内边距
                val topPadding = when {
                    // The smaller padding on later touching rows is what calculateGridHeight
                    // corrects for.
                    row == 0 || rowSpacing2 != 0 -> {
                        // 第一行或有行间距时，内边距较大
                        HomepageConfig.marginSmall
                    }

                    else -> {
                        // 其他行内边距较小
                        HomepageConfig.cornerRadiusPx
                    }
                }
                // 统一设置其他三个方向的内边距，顶部除外
                gridItemView.setPadding(
                    FuncBaseViewHolder.twoDp, topPadding,
                    FuncBaseViewHolder.twoDp,
                    HomepageConfig.cornerRadiusPx
                )
            }
            LayoutType.HorizontalImageLeft, LayoutType.HorizontalImageRight -> {
                gridItemView.setPadding(HomepageConfig.cornerRadiusPx, FuncBaseViewHolder.largeSpacing, HomepageConfig.cornerRadiusPx, FuncBaseViewHolder.largeSpacing)
            }
            LayoutType.MixingImageRight -> {
                gridItemView.setPadding(HomepageConfig.cornerRadiusPx, HomepageConfig.marginMedium, 0, 0)
            }
            LayoutType.NoImage -> {
                gridItemView.setPadding(HomepageConfig.cornerRadiusPx, HomepageConfig.marginLarge, HomepageConfig.cornerRadiusPx, HomepageConfig.marginLarge)
            }
            else -> {}
        }
    }
}
