/*
 * Shows the first menu entry of a function block through a BigGoIconViewHolder that shares this
 * row's view. The child is created lazily and receives this holder's image options, click
 * listener, margins and configuration before injectViews runs.
 */
package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import util.CollectionUtils

class BigGoIconTemplateViewHolder(viewGroup: ViewGroup) : FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_item_big_icon) {
    private val childViewHolder by lazy {
        BigGoIconViewHolder(itemView).apply {
            setImageOptions(this@BigGoIconTemplateViewHolder.getImageOptions())
            setClickListener(this@BigGoIconTemplateViewHolder.getClickListener())
            setMargins(this@BigGoIconTemplateViewHolder.getLeftMargin(), this@BigGoIconTemplateViewHolder.getRightMargin())
            setConfiguration(this@BigGoIconTemplateViewHolder.getConfiguration())
            injectViews()
        }
    }

    override fun getBottomSpacing(): Int {
        return smallSpacing
    }

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        // A null block or a null menus list passes null to the child, which then hides its view.
        childViewHolder.bindData(res?.menus?.run { CollectionUtils.getItem(this, 0) }, position)
    }
}
