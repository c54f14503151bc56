/*
 * Builds and fills a grid of FunctionView cells for a function block, supplying GridBaseViewHolder
 * with the cell views, their sizes and the menu binding. The base class creates cells through
 * createItemView and applyLayoutParams, then calls bindMenus on each bind. funcViewType picks the
 * padding, background and height of every cell. Column widths and item height are computed on the
 * first applyLayoutParams call and kept for later cells. When menus exceed the display count, the
 * last visible cell becomes a More entry whose click opens a route carrying the block and a start
 * index.
 */
package com.wellebex.homepage.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import com.wellebex.homepage.R
import com.wellebex.homepage.enums.FunctionViewType
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.homepage.view.FunctionView
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.FunctionRes
import com.wellebex.router.RouterFacade

open class FuncGridViewHolder(
        viewGroup: ViewGroup,
        protected var funcViewType: FunctionViewType,
        columnCount: Int,
        @LayoutRes itemResId: Int = R.layout.hs_hp_template_gridlayout,
        columnSpacing: Int = 0,
        rowSpacing: Int = ScreenUtils.dpToPx(2f),
        private val subTitleShow: ((Int, Int) -> Boolean)? = null
) : GridBaseViewHolder(viewGroup, itemResId, columnCount, columnSpacing, rowSpacing) {
    /**
     * These sizes are shared by all cells of this holder, and all three at zero means they are not
     * computed yet; itemHeight may hold WRAP_CONTENT, a negative value, which still counts as
     * computed.
     */
    protected var itemHeight: Int = 0
    protected var firstColumnWidth: Int = 0
    protected var otherColumnWidth: Int = 0
    private var mixingItemHeight = ScreenUtils.dpToPx(75f)

    init {
        // This runs after the base constructor, so for MixingSmall it replaces whatever
        // columnSpacing was passed in with 2dp.
        if (this.funcViewType == FunctionViewType.MixingSmall){
            this.columnSpacing = ScreenUtils.dpToPx(2f)
        }
    }

    /**
     * Each view type sets its own padding; only the mixing types also replace the background set
     * in createItemView.
     */
    private fun applyViewTypeStyle(view: FunctionView) = when (funcViewType) {
        FunctionViewType.VerticalBig -> view.setPadding(0, FuncBaseViewHolder.middleSpacing, 0, FuncBaseViewHolder.middleSpacing)
        FunctionViewType.VerticalWee, FunctionViewType.VerticalSmall -> view.setPadding(0, FuncBaseViewHolder.smallSpacing, 0, FuncBaseViewHolder.smallSpacing)
        FunctionViewType.HorizontalBig -> view.setPadding(0, FuncBaseViewHolder.smallSpacing, 0, FuncBaseViewHolder.smallSpacing)
        FunctionViewType.HorizontalSmall -> view.setPadding(0, FuncBaseViewHolder.middleSpacing, 0, FuncBaseViewHolder.middleSpacing)
        FunctionViewType.MixingSmall -> {
            view.setPadding(FuncBaseViewHolder.middleSpacing, FuncBaseViewHolder.middleSpacing, FuncBaseViewHolder.middleSpacing, 0)
            view.setBackgroundResource(R.drawable.hs_selector_gray_function_view)
        }
        FunctionViewType.MixingWee -> {
            view.setPadding(FuncBaseViewHolder.smallSpacing, FuncBaseViewHolder.middleSpacing, FuncBaseViewHolder.smallSpacing, FuncBaseViewHolder.twoDp)
            view.setBackgroundResource(R.drawable.hs_selector_little_green_function_view)
            // cachedMinHeight lives in the companion object, so the 75dp conversion is done once
            // and shared by every holder instance.
            if (cachedMinHeight == 0) {
                cachedMinHeight = ScreenUtils.dpToPx(75f)
            }
            view.setMinimumHeight(cachedMinHeight)
        }
        else -> view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, view.paddingBottom)
    }

    override fun createItemView(context: Context, column: Int, row: Int, index: Int): View {
        val view = FunctionView(itemView.context, funcViewType)
        // The default background is set before applyViewTypeStyle so the mixing types can override
        // it.
        view.setBackgroundResource(getDefaultBackground())
        applyViewTypeStyle(view)
        return view
    }

    @DrawableRes
    open fun getDefaultBackground() = R.drawable.wellebex_selector_common

    override fun getDisplayCount(size: Int): Int {
        // Only an explicit false for isFoldFunction lifts the row limit; a null configuration or
        // true uses the base class cap.
        return if (getConfiguration()?.isFoldFunction == false) size else super.getDisplayCount(size)
    }

    override fun applyLayoutParams(isFirstColumn: Boolean, row: Int, params: GridLayout.LayoutParams, menuItemView: View) {
        if (itemHeight == 0 && firstColumnWidth == 0 && otherColumnWidth == 0) {
            itemHeight = if (funcViewType == FunctionViewType.MixingSmall) mixingItemHeight else ViewGroup.LayoutParams.WRAP_CONTENT
            // This is the horizontal space cells cannot use: both outer margins plus one spacing
            // between each pair of columns.
            val leftAndRajacent = getLeftMargin() + getRightMargin() + columnSpacing * (columnCount - 1)
            // this item type gets a wider first column
            if (itemViewType == 12) {
                // Example with short side 1080, reserved space 24 and 4 columns: the first column
                // is 446 and the others are (1080 - 24 - 446) / 3 = 203. This branch needs a
                // columnCount of at least 2, since it divides by columnCount - 1.
                firstColumnWidth = (ScreenUtils.getScreenShortSide() * 0.41333333f).toInt()
                otherColumnWidth = (ScreenUtils.getScreenShortSide() - leftAndRajacent - firstColumnWidth) / (columnCount - 1)
            } else {
                // The space is split evenly, e.g. (1080 - 24) / 4 = 264 for every column.
                val width = ScreenUtils.getScreenShortSide() - leftAndRajacent
                firstColumnWidth = width / columnCount
                otherColumnWidth = firstColumnWidth
            }
        }
        if (funcViewType == FunctionViewType.VerticalWee || funcViewType == FunctionViewType.VerticalSmall) {
            // This runs after addItemView set its margins, so these types get the small top margin
            // on every row, first row included, replacing rowSpacing.
            params.topMargin = FuncBaseViewHolder.smallSpacing;
        }

        params.width = if (isFirstColumn) firstColumnWidth else otherColumnWidth
        params.height = itemHeight
    }

    override fun bindMenus(menus: List<FunctionRes>) {
        val size = menus.size
        val displayCount = getDisplayCount(size)
        // More is shown only when some menus are cut off and the block's material code does not
        // turn it off; a missing enum or flag counts as allowed.
        val showMoreButton = size > displayCount
                && (blockRes == null || blockRes?.materialCodeEnum?.isNeedShowMoreBtn ?: true)
        if (displayCount > 0) {
            for (index in 0 until displayCount) {
                val menu = menus[index]
                // The cast assumes layoutItems already built at least displayCount FunctionView
                // children.
                val functionView = gridLayout?.getChildAt(index) as FunctionView
                val imageView = functionView.imageView
                // Example: 10 menus, 4 columns and 2 max rows give displayCount 8, so cell 7 shows
                // More and menus[7] onward are not shown.
                if (showMoreButton && index == displayCount - 1) {
                    functionView.setTitle(itemView.resources.getString(R.string.hs_hp_more_hint))
                    functionView.setSubTitle(null)
                    imageView?.scaleType = ImageView.ScaleType.CENTER

                    imageView?.setImageResource(R.drawable.hs_hp_more_new_icon)
                    // The string resource id is the tag so onClick can tell this cell apart from
                    // menu cells, which carry their FunctionRes.
                    functionView.tag = R.string.hs_hp_more_hint
                } else {
                    imageView?.scaleType = ImageView.ScaleType.FIT_XY
                    functionView.setTitle(menu.menuTitle)
                    // The subtitle is hidden only when the callback exists and returns false.
                    functionView.setSubTitle(if (subTitleShow?.invoke(index, columnCount) == false) null else menu.menuSubTitle)
                    functionView.loadImage(menu.menuImg, getImageOptions())
                    functionView.tag = menu
                }
                functionView.setOnClickListener(this)
            }
        }
    }

    override fun onClick(view: View?) {
        val tag = view?.tag ?: return
        if (tag == R.string.hs_hp_more_hint) {
            // startIndex is visibleCount - 1, the position of the first menu replaced by the More
            // cell, e.g. 7 in the example above.
            RouterFacade.build("/homepage/more/func")
                    .withInt("startIndex", visibleCount - 1)
                    .withObject(FunctionBlockRes::class.java.simpleName, blockRes)
                    .navigation()
        } else {
            // Menu cells pass on to the base handler with their FunctionRes tag.
            super.onClick(view)
        }
    }

    companion object {
        var cachedMinHeight = 0
    }
}
