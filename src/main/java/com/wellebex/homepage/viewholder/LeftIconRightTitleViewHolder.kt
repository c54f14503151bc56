/*
 * Binds one menu item to a horizontal row holding an icon and a title, with click handling set
 * from the item first. A null item passes a null image URL and sets the title text to null.
 */
package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemHorizontalIconBinding
import com.wellebex.netbus.response.homepage.FunctionRes
import com.nostra13.universalimageloader.core.ImageLoader

class LeftIconRightTitleViewHolder(viewGroup: ViewGroup) : FuncBaseViewHolder<FunctionRes>(viewGroup, R.layout.hs_hp_item_horizontal_icon) {
	private val binding = HsHpItemHorizontalIconBinding.bind(itemView)

    override fun isFoldFunction(): Boolean {
        return false
    }

    override fun bindItem(item: FunctionRes?, position: Int) {
		setTagClickListener(item)
        ImageLoader.getInstance().displayImage(item?.menuImg, binding.iconImage, getImageOptions())
        binding.titleText.text = item?.menuTitle
    }
}
