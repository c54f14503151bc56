/*
 * Fills a single large icon view with a menu's image, title and subtitle, or hides the view when
 * there is no menu. It can wrap an existing view, as the template holder does, or inflate its own
 * layout. It reports small spacing, with the left margin as its leading spacing.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemBigIconBinding
import com.wellebex.netbus.response.homepage.FunctionRes
import com.nostra13.universalimageloader.core.ImageLoader

class BigGoIconViewHolder : FuncBaseViewHolder<FunctionRes> {
    private val binding: HsHpItemBigIconBinding

    /**
     * This constructor binds to the view passed in, so no layout is inflated.
     */
    constructor (itemView: View): super(itemView) {
        binding = HsHpItemBigIconBinding.bind(this.itemView)
    }
    constructor (viewGroup: ViewGroup): super(viewGroup, R.layout.hs_hp_item_big_icon) {
        binding = HsHpItemBigIconBinding.bind(itemView)
    }

    override fun getItemSpacing(): Int {
        return smallSpacing
    }

    override fun getLeadingSpacing(): Int {
        return getLeftMargin()
    }

    override fun getBottomSpacing(): Int {
        return smallSpacing
    }

    override fun bindData(res: FunctionRes?, position: Int) {
        val funcView = binding.funcView
        if (res == null) {
            funcView.visibility = View.GONE
            // No click listener is set for a null menu.
            return
        }
        funcView.visibility = View.VISIBLE
        ImageLoader.getInstance().displayImage(res.menuImg, funcView.imageView, getImageOptions())
        funcView.setTitle(res.menuTitle)
        funcView.setSubTitle(res.menuSubTitle)
        setTagClickListener(res)
    }

    override fun isFoldFunction(): Boolean {
        return false
    }
}
