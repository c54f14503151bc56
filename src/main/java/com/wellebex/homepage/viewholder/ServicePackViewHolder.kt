/*
 * Renders one service pack card in the waterfall list. The cover is laid out first, then the
 * image, name, description and two prices are filled from the response. The higher price gets its
 * strike-through paint once at construction, and the whole card carries the pack as its tag and
 * sends clicks to this holder.
 */
package com.wellebex.homepage.viewholder

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import com.wellebex.core.util.StringUtils2
import com.wellebex.homepage.R
import com.wellebex.homepage.databinding.HsHpItemServicePackBinding
import com.wellebex.netbus.response.homepage.ServicePackRes
import com.nostra13.universalimageloader.core.ImageLoader

/**
 * 服务包
 */
class ServicePackViewHolder(container: ViewGroup) : WaterfallsViewHolder<ServicePackRes>(container, R.layout.hs_hp_item_service_pack) {

    private lateinit var binding: HsHpItemServicePackBinding

    init {
        binding = HsHpItemServicePackBinding.bind(itemView)
        // Assigning the flags replaces any earlier paint flags, so anti-aliasing is set again
        // alongside the strike-through.
        binding.highPriceTV.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
        setBottomSpacing(FuncBaseViewHolder.smallSpacing)
        columnSpacing = FuncBaseViewHolder.middleSpacing - columnCount * 2
        rowSpacing = FuncBaseViewHolder.middleSpacing - columnCount * 2
    }

    /**
     * 功能区填充数据，子类需要重写该方法，做数据显示
     *
     * @param servicePack 服务包
     * @param position    当前位置
     */
    @SuppressLint("SetTextI18n")
    override fun bindData(servicePack: ServicePackRes?, position: Int) {
        layoutCover(binding.coverIV, 1f)

        ImageLoader.getInstance().displayImage(servicePack?.mainIconUrl, binding.coverIV, getImageOptions())
        binding.titleTV.text = servicePack?.packName
        binding.subTitleTV.text = servicePack?.packDescription

        val lowPrice = servicePack?.lowPrice
        // A null price hides the view rather than showing a bare ￥ label.
        if (lowPrice == null) {
            binding.lowPriceTV.visibility = View.GONE
        } else {
            binding.lowPriceTV.visibility = View.VISIBLE
            val priceText = "￥" + StringUtils2.formatPrice(lowPrice, 2)
            val nSB = SpannableString(priceText)
            val fontSize = binding.root.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_large_text)
            // The large size covers everything from after the ￥ sign up to the last two
            // characters. For "￥12.50" (length 6) the span covers indices 1 to 4, so "12." is
            // enlarged and "50" keeps the view's default size.
            nSB.setSpan(AbsoluteSizeSpan(fontSize), 1, priceText.length - 2, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
            binding.lowPriceTV.text = nSB
        }

        val highPrice = servicePack?.highPrice
        if (highPrice == null) {
            binding.highPriceTV.visibility = View.GONE
        } else {
            binding.highPriceTV.visibility = View.VISIBLE
            binding.highPriceTV.text = "￥" + StringUtils2.formatPrice(highPrice, 2)
        }

        // The pack is stored on the card as its tag before the listener is set, so the pack
        // travels with the clicked view.
        binding.cardView.tag = servicePack
        binding.cardView.setOnClickListener(this)

    }

}
