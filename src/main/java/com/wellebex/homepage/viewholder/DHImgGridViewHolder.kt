/*
 * Extends the image grid so image height follows an aspect ratio that the first menu item's
 * subtitle can supply as "width&height", with heightScale as the fallback. bindMenus parses that
 * ratio into aspectRatio before the superclass binds. onBindItem then turns the item width into
 * imageHeight and writes it into the layout params of the item view and its image view.
 */
package com.wellebex.homepage.viewholder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.wellebex.homepage.R
import com.wellebex.netbus.response.homepage.FunctionRes

/**
 * 图片要素布局
 */
open class DHImgGridViewHolder : ImageGridViewHolder {

    private var aspectRatio: Float = heightScale
    private var imageHeight = 0

    /**
     * 构造函数
     *
     * @param viewGroup 父容器
     * @param columnCount 列数，默认2列
     * @param heightScale 图片高度 = 图片宽度 * heightScale，默认 0.4347826f
     * @param layoutResId 布局资源ID，默认为 hs_hp_template_gridlayout
     */
    constructor(
        viewGroup: ViewGroup,
        columnCount: Int = 2,
        heightScale: Float = 0.4347826f,
        layoutResId: Int = R.layout.hs_hp_template_gridlayout
    ) : super(
        viewGroup,
        layoutResId,
        0,
        0,
        columnCount,
        heightScale
    )

    constructor(itemView: View, heightScale: Float, columnCount: Int = 2) : super(
        itemView,
        heightScale
    ) {
        // Assigned after the superclass constructor, which is not given the column count.
        this.columnCount = columnCount
    }

    /**
     * 设置 View 的高度
     */
    private fun View?.applyImageHeight() {
        (this?.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            height = getImageHeight()
        }.let { this?.layoutParams = it }
    }

    override fun createItemView(context: Context, column: Int, row: Int, index: Int): View {
        val view = super.createItemView(context, column, row, index)
        if (view is MaterialCardView) {
            view.radius = 1f
        }
        return view
    }

    override fun bindMenus(menus: List<FunctionRes>) {
        // Only the first menu's subtitle is read, so menus must not be empty. Example: "16&9"
        // gives 9 / 16 = 0.5625.
        val widthRatio = parseSizeRatio(menus[0].menuSubTitle)
        aspectRatio = if (widthRatio != null) {
            widthRatio.second / widthRatio.first
        } else heightScale
        super.bindMenus(menus)
    }

    override fun onBindItem(view: View?, imageView: ImageView?, functionRes: FunctionRes, index: Int, count: Int) {
        // With itemWidth 500 and ratio 0.5625 this is 281 after truncation; the value is the same
        // for every item of one bind.
        imageHeight = (itemWidth * aspectRatio).toInt()
        view.applyImageHeight()
        if (view != imageView) {
            imageView.applyImageHeight()
        }
    }

    fun parseSizeRatio(whInfo: String?): Pair<Float, Float>? {
        // Blank input, input without '&', a part that is not a number, a missing second part and
        // any ratio of zero or less all yield null; parts after the second are ignored.
        if (whInfo.isNullOrBlank()) {
            return null
        }
        if (whInfo.contains("&")) {
            whInfo.split("&").let { tagList ->
                return try {
                    val widthRatio = tagList[0].toFloat()
                    val heightRatio = tagList[1].toFloat()
                    if (widthRatio <= 0 || heightRatio <= 0) {
                        null
                    } else {
                        Pair(widthRatio, heightRatio)
                    }
                } catch (e: Throwable) {
                    null
                }
            }
        }
        return null
    }

    fun getImageHeight(): Int {
        // Reports zero when nothing is visible, whatever imageHeight holds.
        return if (visibleCount == 0) 0 else imageHeight
    }


    /**
     * A value set here lasts only until the next onBindItem, which recomputes imageHeight.
     */
    fun setImageHeight(height: Int) {
        imageHeight = height
    }
}
