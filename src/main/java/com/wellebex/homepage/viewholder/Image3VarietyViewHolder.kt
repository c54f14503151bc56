/*
 * Supplies three card slots through getMenuViews. In bindMenuItem, it loads a FunctionRes image
 * into one card, and no title or subtitle is shown.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.wellebex.base.annotation.InjectView
import com.wellebex.homepage.R
import com.wellebex.netbus.response.homepage.FunctionRes
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * 首页功能：图片3种变化样式
 */
class Image3VarietyViewHolder(viewGroup: ViewGroup) :
    VarietyBaseViewHolder(viewGroup, R.layout.hs_hp_template_3_image_variety) {
    @InjectView
    var imgFuncIV1: MaterialCardView? = null

    @InjectView
    var imgFuncIV2: MaterialCardView? = null

    @InjectView
    var imgFuncIV3: MaterialCardView? = null

    override fun bindMenuItem(menuView: View, functionRes: FunctionRes) {
        // The card's first child must be an ImageView. A different child, or a view that is not a
        // card, returns without loading.
        val imageView = (menuView as? MaterialCardView)?.getChildAt(0) as? ImageView ?: return
        ImageLoader.getInstance().displayImage(functionRes.menuImg, imageView, getImageOptions())
    }

    override fun getMenuViews(): Array<View?> {
        // Slots come in order 1 to 3, and any entry may be null.
        return arrayOf(imgFuncIV1, imgFuncIV2, imgFuncIV3)
    }
}
