/*
 * Banner holder for the pushed-article block. The banner itself is not clickable, and each ad
 * banner it creates gets the homepage horizontal margin and corner radius.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.ViewGroup
import com.wellebex.advert.viewholder.AdBannerViewHolder
import com.wellebex.homepage.constant.HomepageConfig
import com.wellebex.homepage.viewholder.BannerViewHolder

/**
 * 资讯轮播图
 */
class DouyinBannerViewHolder(viewGroup: ViewGroup, heightScale: Float) :
    BannerViewHolder(
        viewGroup,
        heightScale = heightScale
    ) ,UserInfoMarker{

    override fun isClickable(): Boolean = false

    override fun onAdBannerCreated(viewHolder: AdBannerViewHolder) {
        viewHolder.applyMargin(HomepageConfig.horizontalMargin)
        viewHolder.setCornerRadius(HomepageConfig.cornerRadius)
    }

}
