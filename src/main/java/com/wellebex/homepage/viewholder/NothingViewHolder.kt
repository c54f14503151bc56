/*
 * Inflates the same no-build template as a horizontal-scroll item, with no binding of its own.
 */
package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import com.wellebex.homepage.R

class NothingViewHolder(viewGroup: ViewGroup) :
    HorizontalScrollBaseViewHolder<Any>(viewGroup, R.layout.hs_hp_template_no_build)
