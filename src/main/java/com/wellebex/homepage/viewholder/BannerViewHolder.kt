/*
 * Adapts a function block to the advert banner holder. That holder is built lazily on the first
 * bind around this row's view, and each later bind passes it the block's custom data list.
 */
package com.wellebex.homepage.viewholder

import android.view.ViewGroup
import com.wellebex.advert.viewholder.AdBannerViewHolder
import com.wellebex.homepage.R
import com.wellebex.netbus.response.homepage.FunctionBlockRes

open class BannerViewHolder(
    private val viewGroup: ViewGroup,
    itemResId: Int = R.layout.hs_ad_template_banner,
    private val isMaxBanner: Boolean = false,
    var heightScale: Float = 0.3072464f
) : FuncBaseViewHolder<FunctionBlockRes>(viewGroup, itemResId) {

    private val adBannerHolder by lazy {
        AdBannerViewHolder(viewGroup, itemView, getImageOptions(), heightScale, isMaxBanner)
            .apply {
                applyLayoutParams()
                // The view type is read only when the banner holder is first created, so the
                // margin removal for type 44 stays fixed from then on.
                if (this@BannerViewHolder.itemViewType == 44) {
                    applyMargin(0)
                }
                itemClickListener = this@BannerViewHolder.getClickListener()
            }
            .also {
                onAdBannerCreated(it)
            }
    }

    override fun bindData(res: FunctionBlockRes?, position: Int) {
        adBannerHolder.refreshData(res?.customDataList)
    }

    /**
     * Hook for subclasses, called once right after the banner holder has been configured.
     */
    open fun onAdBannerCreated(viewHolder: AdBannerViewHolder) {

    }
}
