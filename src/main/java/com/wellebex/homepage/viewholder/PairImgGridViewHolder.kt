package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import com.wellebex.homepage.R

/**
 * Two images a row (view types 1014/1015); 1014 draws them in the rounded-corner grid.
 */
class PairImgGridViewHolder(viewGroup: ViewGroup, withCorner: Boolean = false) : DHImgGridViewHolder(
    viewGroup, 2, layoutResId = if (withCorner) R.layout.hs_hp_template_gridlayout_corner else R.layout.hs_hp_template_gridlayout)
