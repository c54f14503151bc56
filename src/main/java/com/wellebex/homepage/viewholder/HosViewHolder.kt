/*
 * Shows a hospital's logo and name, plus its nature and feature labels. Each missing label is
 * hidden, and the whole label row is hidden when both are missing. The whole item is clickable,
 * with the holder itself as the handler.
 */
package com.wellebex.homepage.viewholder

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemGarlaZaBinding
import com.wellebex.netbus.response.homepage.HosRes
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * 首页功能：医院信息
 */
class HosViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<HosRes>(viewGroup, R.layout.hs_hp_item_hos_info) {
    private val binding = HsHpItemGarlaZaBinding.bind(itemView)
    val parent = viewGroup
    @SuppressLint("SetTextI18n")
    override fun bindData(res: HosRes?, position: Int) {
        // When res is null, a null url is passed to the loader.
        ImageLoader.getInstance().displayImage(res?.logo, binding.hosLogoIV, getImageOptions())
        binding.hosNameTV.text = res?.hosName

        val feature  = res?.feature
        val nature = res?.nature
        // When both are empty, subLayout is hidden and its children are left untouched.
        if (feature.isNullOrEmpty() && nature.isNullOrEmpty()){
            binding.subLayout.visibility = View.GONE
        } else {
            binding.subLayout.visibility = View.VISIBLE
            // The labels are set separately, so with only feature present, natureTV is GONE and
            // featureTV is shown.
            if (nature.isNullOrEmpty()){
                binding.natureTV.visibility = View.GONE
            } else {
                binding.natureTV.visibility = View.VISIBLE
                binding.natureTV.text = nature
            }
            if (feature.isNullOrEmpty()) {
                binding.featureTV.visibility = View.GONE
            } else {
                binding.featureTV.visibility = View.VISIBLE
                binding.featureTV.text = feature
            }
        }
        itemView.setOnClickListener(this)
    }

    override fun getBottomSpacing(): Int {
        return Companion2.twoDp
    }

    override fun isFoldFunction(): Boolean {
        return false
    }

}
