/*
 * Home page screen contract adding refresh-indicator and empty-state toggles to BaseView.
 */
package com.wellebex.homepage.fragment.first_level_page

import com.wellebex.mvp.BaseView

/**
 * 功能：首页的View层
 */
interface FirstLevelPageView : BaseView {
    fun setRefreshing(refreshing: Boolean)
    fun setEmptyVisible(visible: Boolean)
}
