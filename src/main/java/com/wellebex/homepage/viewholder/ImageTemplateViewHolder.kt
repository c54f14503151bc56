/*
 * Shows one image block by delegating to an ImageViewHolder built over this holder's own itemView.
 * Image options, click listener, margins and configuration are copied into it before its views are
 * injected.
 */
package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import util.CollectionUtils

class ImageTemplateViewHolder(viewGroup: ViewGroup) : FuncBaseViewHolder<FunctionBlockRes>(viewGroup, R.layout.hs_hp_item_image) {
	/**
	 * Created on the first bindItem call and reused for every later bind.
	 */
	private val childHolder by lazy {
		ImageViewHolder(itemView).apply {
			setImageOptions(this@ImageTemplateViewHolder.getImageOptions())
			setClickListener(this@ImageTemplateViewHolder.getClickListener())
			setMargins(this@ImageTemplateViewHolder.getLeftMargin(), this@ImageTemplateViewHolder.getRightMargin())
			setConfiguration(this@ImageTemplateViewHolder.getConfiguration())
			injectViews()
		}
	}

	override fun bindItem(block: FunctionBlockRes?, position: Int) {
		val holder = childHolder
		val menus = block?.menus
		// Only the first menu is shown; a null block or null menus passes null, and
		// ImageViewHolder.bindItem hides the image in that case.
		holder.bindItem(if (menus != null) CollectionUtils.getItem(menus, 0) else null, position)
	}
}
