/*
 * Placeholder holder with a no-build layout that suppresses the block title.
 */
package com.wellebex.homepage.viewholder.douyin

import android.view.ViewGroup
import com.wellebex.homepage.R
import com.wellebex.homepage.viewholder.FuncBaseViewHolder

/**
 * dummy view
 *
 * @property container ViewGroup 容器
 */
class DouyinBlockTitleViewHolder(viewGroup: ViewGroup) :
    FuncBaseViewHolder<Any>(viewGroup, R.layout.hs_hp_template_no_build),UserInfoMarker {

    /** 抖音 （没有单独显示标题栏） */
    override fun shouldShowTitle(): Boolean = false
    /**
     * Keeps the parent view group passed to the constructor.
     */
    val container: ViewGroup = viewGroup
}
