package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import com.wellebex.homepage.R

/**
 * 功能标题的ViewHolder
 */
class BlockTitleViewHolder(
        val viewGroup: ViewGroup,
        val isGoneMargin: Boolean = false
) : FuncBaseViewHolder<Any>(viewGroup, R.layout.hs_hp_template_no_build) {
}
