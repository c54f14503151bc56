/*
 * Shows one full-width image banner bound through view binding. The image height is either passed
 * in or computed in injectViews from the short screen side minus margins at a 170:690 ratio.
 * bindItem hides the image for a null item and otherwise loads it and sets up the click tag. The
 * span and spacing overrides place it as a single item per row.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemImageBinding
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.netbus.response.homepage.FunctionRes
import com.nostra13.universalimageloader.core.ImageLoader

open class ImageViewHolder : FuncBaseViewHolder<FunctionRes> {
	private val binding: HsHpItemImageBinding
	var imageHeight = 0

	constructor(viewGroup: ViewGroup) : super(viewGroup, R.layout.hs_hp_item_image) {
		binding = HsHpItemImageBinding.bind(itemView)
	}

	constructor(viewGroup: ViewGroup, imageHeight: Int) : super(viewGroup, R.layout.hs_hp_item_image) {
		binding = HsHpItemImageBinding.bind(itemView)
		this.imageHeight = imageHeight
	}

	constructor(itemView: View) : super(itemView) {
		binding = HsHpItemImageBinding.bind(this.itemView)
	}

	constructor(itemView: View, imageHeight: Int) : super(itemView) {
		binding = HsHpItemImageBinding.bind(this.itemView)
		this.imageHeight = imageHeight
	}

	override fun bindItem(item: FunctionRes?, index: Int) {
		val imageView = binding.imageView
		// A null item collapses the image instead of showing a stale one.
		if (item == null) {
			imageView.visibility = View.GONE
			return
		}

		imageView.visibility = View.VISIBLE
		ImageLoader.getInstance().displayImage(item.menuImg, imageView, getImageOptions())
		setTagClickListener(item)
	}

	fun setCornerRadius(cornerRadius: Float) {
		binding.cardView.radius = cornerRadius
	}

	override fun getItemSpacing(): Int {
		return FuncBaseViewHolder.getPageSpacing()
	}

	override fun getLeadingSpacing(): Int {
		return getLeftMargin()
	}

	override fun getSpanCount(): Int {
		return 1
	}

	override fun injectViews() {
		super.injectViews()

		// Example: a short side of 1080 with margins 30 and 30 gives (1020 * 170 / 690).toInt() =
		// 251.
		if (imageHeight == 0) {
			val itemWidth = ScreenUtils.getScreenShortSide() - getLeftMargin() - getRightMargin()
			imageHeight = (itemWidth * 170f / 690f).toInt()
		}

		// The image's layout params must be MarginLayoutParams, or this cast throws.
		val imageLayoutParams = binding.imageView.layoutParams as ViewGroup.MarginLayoutParams
		imageLayoutParams.height = imageHeight
		binding.imageView.layoutParams = imageLayoutParams
		// The minimum height keeps the image at that height even before a bitmap has loaded.
		binding.imageView.minimumHeight = imageHeight
	}

	override fun isFoldFunction(): Boolean {
		return false
	}
}
