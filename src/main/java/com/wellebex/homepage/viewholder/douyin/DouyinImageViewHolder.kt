/*
 * Image slot whose width is the screen's short side minus both margins, scaled by 170/718, with
 * corners rounded to hs_spacing_12. For example, short side 1080 with margin 30 gives 1020 × 170 /
 * 718 ≈ 241.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.constant.HomepageConfig
import com.wellebex.homepage.utils.ScreenUtils
import com.wellebex.homepage.viewholder.FuncBaseViewHolder
import com.wellebex.homepage.viewholder.ImageViewHolder

class DouyinImageViewHolder(viewGroup: ViewGroup) : ImageViewHolder(
    viewGroup,
    ((ScreenUtils.getScreenShortSide() - HomepageConfig.horizontalMargin * 2) * 170f / 718f).toInt()
),
    UserInfoMarker {
    init {
        setCornerRadius(FuncBaseViewHolder.resources.getDimension(R.dimen.hs_spacing_12))
    }
}
