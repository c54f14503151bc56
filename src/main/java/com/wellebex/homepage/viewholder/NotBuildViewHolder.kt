/*
 * Placeholder block that inflates the no-build template, binds no data and opts out of folding.
 */
package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import com.wellebex.homepage.R

class NotBuildViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<Any>(viewGroup, R.layout.hs_hp_template_no_build) {

    override fun isFoldFunction() = false
}
