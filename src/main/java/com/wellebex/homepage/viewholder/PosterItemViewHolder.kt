/*
 * One image tile in a horizontal-scroll row: it loads the item's menuImg with the shared
 * ImageLoader using the held display options, then hands the item to setItemData.
 */
package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemHorizontalScrollImageBinding
import com.wellebex.netbus.response.homepage.FunctionRes
import com.nostra13.universalimageloader.core.DisplayImageOptions
import com.nostra13.universalimageloader.core.ImageLoader

class PosterItemViewHolder(val viewGroup: ViewGroup, options: DisplayImageOptions?) :
    HorizontalScrollBaseViewHolder<FunctionRes>(viewGroup, R.layout.hs_hp_item_horizontal_scroll_image) {

    /**
     * This is a var, so the owner can swap the options; a new value takes effect at the next bind.
     */
    var displayOptions: DisplayImageOptions? = options

    private val binding = HsHpItemHorizontalScrollImageBinding.bind(itemView)

    override fun bindData(t: FunctionRes?) {
        ImageLoader.getInstance().displayImage(t?.menuImg, binding.imageView, displayOptions)

        setItemData(t)
    }
}
