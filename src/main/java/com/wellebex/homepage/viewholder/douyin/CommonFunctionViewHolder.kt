/*
 * Grid holder for function entries that only fixes defaults for FuncGridViewHolder: a round grid
 * layout, no column spacing, and 12dp of row spacing converted to pixels.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.ViewGroup
import androidx.annotation.LayoutRes
import com.wellebex.homepage.R
import com.wellebex.homepage.enums.FunctionViewType
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.homepage.viewholder.FuncGridViewHolder

/**
 * @param columnCount 列数
 */
open class CommonFunctionViewHolder(
    viewGroup: ViewGroup,
    funcViewType: FunctionViewType,
    columnCount: Int,
    @LayoutRes itemResId: Int = R.layout.hs_hp_template_round_gridlayout,
    columnSpacing: Int = 0,
    rowSpacing: Int = ScreenUtils.dpToPx(12.0f),
    private val subTitleShow: ((Int, Int) -> Boolean)? = null,
) :
    FuncGridViewHolder(viewGroup, funcViewType, columnCount, itemResId, columnSpacing, rowSpacing, subTitleShow),UserInfoMarker {
    /**
     * Folding is on unless a configuration exists and turns it off.
     */
    override fun isFoldFunction(): Boolean = getConfiguration()?.isFoldFunction ?: true

}
