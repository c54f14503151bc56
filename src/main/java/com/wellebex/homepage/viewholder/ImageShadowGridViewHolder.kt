/*
 * Image grid whose tiles use a shadow layout. Tile width excludes page spacing on both sides
 * instead of the holder's margins, and the image inset comes from the shadow spacing through
 * getBottomSpacing.
 */
package com.wellebex.homepage.viewholder

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import com.wellebex.homepage.R

class ImageShadowGridViewHolder(viewGroup: ViewGroup) : ImageGridViewHolder(viewGroup,
	R.layout.hs_hp_template_gridlayout,
	rowSpacing = 0, heightScale = 0.8917197452229299f) {

	override fun getBottomSpacing(): Int {
		 return FuncBaseViewHolder.getShadowSpacing()
	}

	override fun applyLayoutParams(isAddView: Boolean, column: Int, params: GridLayout.LayoutParams, menuItemView: View) {
		if (itemWidth == 0 || itemHeight == 0) {
			// Uses twice the page spacing, not getLeftMargin and getRightMargin as the parent
			// does.
			var contentWidth = screenWidth - FuncBaseViewHolder.getPageSpacing() * 2
			contentWidth -= (columnCount - 1) * columnSpacing

			itemWidth = contentWidth / columnCount
			itemHeight = (itemWidth * heightScale).toInt()
		}

		applyLayoutParams(params, menuItemView)
	}

	override fun createItemView(context: Context, column: Int, row: Int, index: Int): View {
		// Unlike the parent, no corner radius is applied to the card here.
		@SuppressLint("InflateParams") var view = View.inflate(context, R.layout.hs_hp_item_shadow_image, null)
		view.setTag(R.id.maskedView, view.findViewById(R.id.maskedView))
		view.setTag(R.id.imageView, view.findViewById(R.id.imageView))

		return view
	}
}
