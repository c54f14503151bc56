/*
 * Shows the first menu as a full-width title image above a grid that holds the remaining menus,
 * which are passed to the parent grid. The title image height comes from a size ratio parsed from
 * the first item's menuSubTitle, or from titleHeightScale when none parses. An empty or null list
 * hides both the title and the grid. With a single menu only the title stays visible.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.wellebex.base.annotation.InjectView
import com.wellebex.homepage.R
import com.wellebex.netbus.response.homepage.FunctionRes
import com.nostra13.universalimageloader.core.ImageLoader

/**
 *
 * 带标题的多图 GridView
 *
 * model definition:
 *  1. title of first item. title size defined by first item subtitle
 */
open class ImageTitleGridViewHolder : DHImgGridViewHolder {
	/**
	 * Pixel height last applied to the title image.
	 */
	var titleHeight = 0

	@InjectView
	private var imageView: ImageView? = null

	@InjectView
	private var titleView: View? = null

	private var titleHeightScale = 0.2028985507f // 70 : 345

	constructor(viewGroup: ViewGroup, columnCount: Int = 2, heightScale: Float = 0.4347826087f,
				layoutId: Int = R.layout.hs_hp_template_image_tile_gridlayout) : super(viewGroup, columnCount, heightScale, layoutId)

	/**
	 * Sets the column count after the parent constructor has already run.
	 */
	constructor(itemView: View, heightScale: Float, imageTitleHeightScale: Float, columnCount: Int = 2) : super(itemView, heightScale) {
		titleHeightScale = imageTitleHeightScale

		this.columnCount = columnCount
	}

	private fun updateImageHeight(res: FunctionRes) {
		val menuSubTitleInfo = parseSizeRatio(res.menuSubTitle)
		val imageViewHeightScale = if (menuSubTitleInfo != null) {
			val (imgWidth, imgHeight) = menuSubTitleInfo
			imgHeight.toFloat() / imgWidth.toFloat()
		} else {
			titleHeightScale
		}
		// Example: a 690-pixel content width with no parsed ratio gives roughly 140 pixels,
		// truncated by toInt.
		titleHeight = ((screenWidth - getLeftMargin() - getRightMargin()) * imageViewHeightScale).toInt()

		val imgLayoutParams = imageView?.layoutParams
		imgLayoutParams?.height = titleHeight
		imageView?.layoutParams = imgLayoutParams
	}

	override fun setMenus(menuList: List<FunctionRes>?) {
		if (menuList == null || menuList.isEmpty()) {
			titleView?.visibility = View.GONE
			gridLayout?.visibility = View.GONE

		} else {
			titleView?.visibility = View.VISIBLE
			val titleMenu = menuList[0]
			updateImageHeight(titleMenu)
			ImageLoader.getInstance().displayImage(titleMenu.menuImg, imageView, getImageOptions())
			setTagClickListener(titleMenu, titleView)
			if (menuList.size > 1) {
				gridLayout?.visibility = View.VISIBLE
				// Dropping the first menu makes the second menu fill grid cell 0.
				super.setMenus(menuList.subList(1, menuList.size))
			} else {
				gridLayout?.visibility = View.GONE
			}
		}
	}
}
