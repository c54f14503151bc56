/*
 * Lays out a grid of image tiles whose size is derived from the screen's short side.
 * createItemView builds one tile with its card and image views stored as tags, applyLayoutParams
 * sizes each tile and insets its image, and bindMenus fills the existing cells in index order with
 * images, item tags and click handling. itemWidth and itemHeight are computed once, on the first
 * sizing call, and reused for every later cell. Margins, spacing and columnCount must therefore be
 * final before the first tile is sized. Subclasses hook in through onBindItem and by overriding
 * creation and sizing.
 */
package com.wellebex.homepage.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.wellebex.homepage.R
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.netbus.response.homepage.FunctionRes
import com.nostra13.universalimageloader.core.ImageLoader

open class ImageGridViewHolder : GridBaseViewHolder {
	protected var itemWidth = 0
	protected var itemHeight = 0
	
	var screenWidth: Int = ScreenUtils.getScreenShortSide()
	/**
	 * Ratio of tile height to tile width; itemHeight = itemWidth * heightScale.
	 */
	var heightScale: Float = 0.89171976f
	var cornerRadius: Float =
		itemView.context.resources.getDimension(R.dimen.wellebex_dimen_small_spacing)

	constructor(
		viewGroup: ViewGroup,
		layoutId: Int = R.layout.hs_hp_template_gridlayout,
		columnSpacing: Int = 0,
		rowSpacing: Int = 0,
		columnCount: Int = 4,
		heightScale: Float = 0.89171976f
	) : super(viewGroup, layoutId, columnCount, columnSpacing, rowSpacing) {
		this.heightScale = heightScale
	}

	constructor(itemView: View, heightScale: Float) : super(itemView) {
		this.heightScale = heightScale
	}

	/**
	 * Takes the view itself when it is an ImageView, otherwise the image stored under
	 * R.id.imageView by createItemView; returns null when neither applies.
	 */
	private fun getImageView(cardView: View?): ImageView? {
		val imageView: ImageView = if (cardView is ImageView) {
			cardView
		} else {
			(cardView?.getTag(R.id.imageView) as? ImageView)
		} ?: return null

		return imageView
	}

	/**
	 * Falls back to the view itself when neither it nor its tag is a MaterialCardView, so the
	 * result is null only for a null view.
	 */
	private fun getCardView(view: View?): View? {
		val cardView = view as? MaterialCardView
			?: (view?.getTag(R.id.maskedView) as? MaterialCardView) ?: return view

		return cardView
	}

	override fun createItemView(context: Context, column: Int, row: Int, index: Int): View {
		val view = LayoutInflater.from(context).inflate(R.layout.hs_hp_item_image, null)
		val cardView = view.findViewById<View>(R.id.maskedView)
		if (cardView is MaterialCardView) {
			cardView.setRadius(cornerRadius)
		}
		// Tagging the children lets getImageView and getCardView find them on every bind without
		// searching the hierarchy.
		view.setTag(R.id.maskedView, cardView)
		view.setTag(R.id.imageView, view.findViewById(R.id.imageView))
		return view
	}

	override fun applyLayoutParams(
		isAddView: Boolean,
		column: Int,
		params: GridLayout.LayoutParams,
		menuItemView: View
	) {
		// Example: screenWidth 1080, margins 30 and 30, 4 columns, spacing 0 give contentWidth
		// 1020, itemWidth 255 and itemHeight (255 * 0.89171976).toInt() = 227; leftover pixels
		// from the integer division are dropped.
		if (itemWidth == 0 || itemHeight == 0) {
			var contentWidth = screenWidth - getLeftMargin() - getRightMargin()
			contentWidth -= (columnCount - 1) * columnSpacing

			itemWidth = contentWidth / columnCount
			itemHeight = (itemWidth * heightScale).toInt()
		}

		applyLayoutParams(params, menuItemView)
	}

	override fun bindMenus(menus: List<FunctionRes>) {
		val size = menus.size

		for (i in 0 until size) {
			val item = menus[i]
			// Menus beyond the grid's child count are skipped, because no cells are added here.
			val cardView = gridLayout?.getChildAt(i) ?: continue
			val imageView: ImageView? = getImageView(cardView)
			if (imageView != null) {
				onBindItem(cardView, imageView, item, i, size)
				ImageLoader.getInstance().displayImage(item.menuImg, imageView, getImageOptions())
			} else {
				continue
			}
			// The item is kept as the clickable view's tag, and the holder itself is the listener.
			getCardView(cardView)?.tag = item
			getCardView(cardView)?.setOnClickListener(this)
		}
	}

	open fun onBindItem(view: View?, imageView: ImageView?, functionRes: FunctionRes, i: Int, size: Int) {}

	/**
	 * Example: a 255 x 227 cell with a bottom spacing of 10 gets a 235 x 207 image. The inset is
	 * skipped when the image's params compare equal to the cell's params.
	 */
	fun applyLayoutParams(params: GridLayout.LayoutParams, menuItemView: View) {
		params.width = itemWidth
		params.height = itemHeight

		val imageView = getImageView(menuItemView) ?: return
		val cardViewLayoutParams = imageView.layoutParams
		if (params != cardViewLayoutParams) {
			cardViewLayoutParams.width = itemWidth - getBottomSpacing() * 2
			cardViewLayoutParams.height = itemHeight - getBottomSpacing() * 2
		}
		imageView.layoutParams = cardViewLayoutParams
	}
}
