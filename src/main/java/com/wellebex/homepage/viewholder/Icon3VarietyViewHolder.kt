/*
 * Supplies three FunctionView slots through getMenuViews. In bindMenuItem, it fills one slot from
 * a FunctionRes with its image, title and subtitle.
 */
package com.wellebex.homepage.viewholder

import android.view.View
import android.view.ViewGroup
import com.wellebex.base.annotation.InjectView
import com.wellebex.homepage.R
import com.wellebex.homepage.view.FunctionView
import com.wellebex.netbus.response.homepage.FunctionRes
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * 首页功能：图标3种变化样式
 */
class Icon3VarietyViewHolder(viewGroup: ViewGroup) :
    VarietyBaseViewHolder(viewGroup, R.layout.hs_hp_template_3_icon_variety) {
    @InjectView
    var iconFuncView1: FunctionView? = null

    @InjectView
    var iconFuncView2: FunctionView? = null

    @InjectView
    var iconFuncView3: FunctionView? = null

    override fun bindMenuItem(menuView: View, functionRes: FunctionRes) {
        // A view that is not a FunctionView is skipped without any change.
        menuView as? FunctionView ?: return
        ImageLoader.getInstance().displayImage(functionRes.menuImg, menuView.imageView, getImageOptions())
        menuView.setTitle(functionRes.menuTitle)
        menuView.setSubTitle(functionRes.menuSubTitle)
    }

    override fun getMenuViews(): Array<View?> {
        // The array order is the slot order, view 1 then 2 then 3, and any entry may be null.
        return arrayOf(iconFuncView1, iconFuncView2, iconFuncView3)
    }
}
