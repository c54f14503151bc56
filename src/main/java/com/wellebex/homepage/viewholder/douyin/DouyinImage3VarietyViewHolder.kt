/*
 * Binds one three-card image row for VarietyBaseViewHolder. getMenuViews hands over the three card
 * views from the layout binding, and bindMenuItem loads a FunctionRes menuImg into one card with
 * this holder's image options. The other overrides return fixed values, and the 8dp cornerRadius
 * also serves as grid spacing.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import com.wellebex.base.util.DensityConverter
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpTemplateDouyinImage3VarietyBinding
import com.wellebex.homepage.viewholder.VarietyBaseViewHolder
import com.wellebex.netbus.response.homepage.FunctionRes
import com.nostra13.universalimageloader.core.ImageLoader

class DouyinImage3VarietyViewHolder(viewGroup: ViewGroup) :
    VarietyBaseViewHolder(viewGroup, R.layout.hs_hp_template_douyin_image_3_variety), UserInfoMarker {
    private val binding = HsHpTemplateDouyinImage3VarietyBinding.bind(itemView)

    /**
     * Converted from 8dp once per holder, and getGridSpacing returns this same pixel value.
     */
    private var cornerRadius = DensityConverter.dpToPx(8.0f)

    /**
     * Both casts use as?, so nothing is loaded if the view is not a MaterialCardView or its first
     * child is not an ImageView.
     */
    override fun bindMenuItem(menuView: View, functionRes: FunctionRes) {
        // The image sits as the first child of the card
        (menuView as? MaterialCardView)?.getChildAt(0)
            ?.let { it as? ImageView }
            ?.let {
                ImageLoader.getInstance().displayImage(functionRes.menuImg, it, getImageOptions())
            }
    }

    override fun getGridSpacing(): Int {
        return cornerRadius
    }

    override fun getMenuViews(): Array<View?> {
        return arrayOf<View?>(
            binding.gridItemView1,
            binding.gridItemView2,
            binding.gridItemView3,
        )
    }

    override fun getHeightRatio(): Float {
        return 0.9025641f
    }

    override fun getWidthRatio(): Float {
        return 0.52f
    }
}
