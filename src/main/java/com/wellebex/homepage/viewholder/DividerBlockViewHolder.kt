package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import com.wellebex.homepage.R

/**
 * 分割块 ViewHolder
 */
class DividerBlockViewHolder(viewGroup: ViewGroup) : FuncBaseViewHolder<Any>(viewGroup, R.layout.hs_hp_template_divider)
