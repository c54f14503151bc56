/*
 * A grid view holder for round-item function groups that passes every argument through to
 * FuncGridViewHolder, adds the UserInfoMarker type, and lets the configuration decide whether the
 * block folds.
 */
package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.enums.FunctionViewType
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.homepage.viewholder.douyin.UserInfoMarker

/**
 * 功能分组ViewHolder
 */
open class FuncGridRoundViewHolder(
    viewGroup: ViewGroup,
    funcViewType: FunctionViewType,
    columnCount: Int,
    itemResId: Int = R.layout.hs_hp_template_round_gridlayout,
    columnSpacing: Int = 0,
    rowSpacing: Int = ScreenUtils.dpToPx(12f),
    subTitleShow: ((Int, Int) -> Boolean)? = null,
) : FuncGridViewHolder(viewGroup, funcViewType, columnCount, itemResId, columnSpacing, rowSpacing, subTitleShow), UserInfoMarker {

    private val subTitleShowCallback: ((Int, Int) -> Boolean)? = subTitleShow
    /**
     * With no configuration set, folding stays enabled.
     */
    override fun isFoldFunction(): Boolean {
        return getConfiguration()?.isFoldFunction ?: true
    }
}
