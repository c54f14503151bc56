/*
 * Lays out function menu entries as a grid of GridItemView cells, with width, padding and
 * background set by layout type and spacing. The base holder creates each cell and sets its
 * padding by row, then applyLayoutParams sizes it. bindMenus fills the existing children, caches
 * the first child's measured height as the row height, and sets the grid's minimum height so there
 * is room for itemCount items.
 */
package com.wellebex.homepage.viewholder.douyin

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
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.homepage.viewholder.GridBaseViewHolder
import com.wellebex.netbus.response.homepage.FunctionRes
import com.nostra13.universalimageloader.core.ImageLoader
import kotlin.math.ceil

/**
 *抖音冠头的功能入口样式类
 */

open class DouyinFuncGridViewHolder(
    viewGroup: ViewGroup,
    private var imageSizeType: ImageSizeType,
    private var layoutType: LayoutType,
    private var isShowSubTitle: Boolean,
    columnCount: Int,
    columnSpacing: Int = 0,
    private val rowSpacing: Int = 0,
    itemResId:Int = R.layout.hs_hp_template_gridlayout_r8)
    : GridBaseViewHolder(viewGroup, itemResId, columnCount, columnSpacing, rowSpacing), UserInfoMarker {
    /**
     * Computed on the first applyLayoutParams call and reused for every later cell.
     */
    protected var itemWidth = 0
    /**
     * When this is zero, bindMenus skips the minimum-height step.
     */
    var itemCount: Int = 0  // 对外提供需要显示的最大菜单数
    /**
     * Stays 0 until the first bound child has been laid out, then stays cached.
     */
    private var rowHeight: Int = 0 //单行高度

    //子项的布局高度
    protected var layoutHeight = 0

    private fun applyMinimumHeight() {
        // Rounds up so a partial last row still counts: 7 items in 4 columns give 2 rows.
        val rows = ceil(itemCount * 1.0 / columnCount).toInt()
        var minHeight = rowHeight * rows
        //无行间距时扣除行与行之间多出的内边距
        if (layoutType == LayoutType.VerticalImageTop && rowSpacing == 0) {
            // setItemPadding gives only the first row marginSmall as top padding and later rows
            // get cornerRadiusPx, while rowHeight comes from a first-row child; for example,
            // rowHeight 100, marginSmall 12, cornerRadiusPx 8 and 2 rows give 200 - 4 = 196.
            val d = HomepageConfig.marginSmall.minus(HomepageConfig.cornerRadiusPx)
            minHeight -= d * (rows -1)
        }
        if (gridLayout?.minimumHeight != minHeight) {
            gridLayout?.minimumHeight = minHeight
        }
    }

    private fun applyHeightWhenMeasured(child: View) {
        if (gridLayout == null) return
        if (rowHeight > 0) {
            applyMinimumHeight()
        } else {

            // Before layout the child's height is 0, so it is read in a callback posted to run
            // after layout.
            child.post {
                rowHeight = child.height
                applyMinimumHeight()
            }
        }
    }

    private val itemBackgroundRes
        get() = if (columnSpacing != 0) {
            R.drawable.hs_selector_white_corner_r8
        } else {
            R.drawable.hs_selector_transparent_corner_r8
        }

    override fun createItemView(context: Context, column: Int, row: Int, index: Int): View {
        val itemView = GridItemView(itemView.context, imageSizeType, layoutType, isShowSubTitle)
        itemView.setBackgroundResource(itemBackgroundRes)
        // Passes the row so top padding depends on whether the cell is in the first row.
        setItemPadding(itemView, row)
        return itemView
    }

    override fun applyLayoutParams(flag: Boolean, position: Int, params: GridLayout.LayoutParams, menuItemView: View) {
        // Both fields are 0 only before the first call: a 1080 px short side, horizontalMargin 32,
        // columnSpacing 16 and 4 columns give totalPadding 112 and itemWidth 968 / 4 = 242, with
        // integer division dropping any remainder.
        if (layoutHeight == 0 && itemWidth == 0) {
            layoutHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            val totalPadding = HomepageConfig.horizontalMargin.times(2).plus(columnSpacing.times(columnCount.minus(1)))
            itemWidth = ScreenUtils.getScreenShortSide().minus(totalPadding)/columnCount
        }

        params.width = itemWidth
        params.height = layoutHeight
    }

    override fun bindMenus(menus: List<FunctionRes>) {
        // The grid must already hold at least this many GridItemView children.
        val size = getDisplayCount(menus.size)
        val singleLineLayout = columnSpacing == 0 && rowSpacing == 0
        var childView: View? = null
        if (size > 0) {
            for (index in 0 until size) {
                val menu = menus[index]
                val itemView = gridLayout?.getChildAt(index) as GridItemView
                // The first cell's height stands for every row in applyMinimumHeight.
                if (childView == null) {
                    childView = itemView
                }
                itemView.imageView?.apply {
                    scaleType = ImageView.ScaleType.FIT_XY
                    ImageLoader.getInstance()
                        .displayImage(menu.menuImg, this, getImageOptions())
                }
                itemView.setTitle(menu.menuTitle)
                itemView.updateSubTitle(menu.menuSubTitle, singleLineLayout)
                setTagClickListener(menu, itemView)
            }
        }
        if (itemCount > 0 && childView != null) {
            applyHeightWhenMeasured(childView)
        }
    }

    /**
     * 设置内边距
     */
    open fun setItemPadding(gridItemView: GridItemView, index:Int) {
        when (layoutType) {
            LayoutType.VerticalImageTop -> {
                //第一排距离更大
                val verticalPadding = if (index == 0 || rowSpacing != 0) {
                    HomepageConfig.marginSmall
                } else {
                    HomepageConfig.cornerRadiusPx
                }
                gridItemView.setPadding(FuncBaseViewHolder.twoDp, verticalPadding, FuncBaseViewHolder.twoDp, HomepageConfig.cornerRadiusPx)
            }
            LayoutType.VerticalImageBottom -> gridItemView.setPadding(0, HomepageConfig.cornerRadiusPx, 0, HomepageConfig.marginSmall)
            LayoutType.HorizontalImageLeft, LayoutType.HorizontalImageRight -> gridItemView.setPadding(HomepageConfig.cornerRadiusPx,
                FuncBaseViewHolder.largeSpacing, HomepageConfig.cornerRadiusPx, FuncBaseViewHolder.largeSpacing)
            LayoutType.MixingImageRight -> gridItemView.setPadding(HomepageConfig.cornerRadiusPx, HomepageConfig.marginMedium, 0, 0)
            else -> {
            }
        }
    }
}
