/*
 * Default implementation that sets every page it receives to saturation 1f.
 */
package com.wellebex.base.provider

import com.wellebex.base.activity.base.BaseActivity

open class PageSaturationProvider : IPageSaturationProvider() {

    override fun applyPageSaturation(activity: BaseActivity) {
        activity.setSaturation(1f)
    }
}
