/*
 * Turns a main activity to greyscale only when the SHOW_BLACK_MASK dynamic config is exactly "1";
 * other activities keep their colours.
 */
package com.wellebex.bridge.providers

import app.config3.SysConfigCache
import com.alibaba.android.arouter.facade.annotation.Route
import com.wellebex.base.activity.base.BaseActivity
import com.wellebex.base.provider.PageSaturationProvider
import com.wellebex.bridge.configuration.enums.DynamicConfigEnum

@Route(path = "/base/PageSaturationProvider")
class AppPageSaturationProvider : PageSaturationProvider() {
    override fun applyPageSaturation(activity: BaseActivity) {
        if ("1" == SysConfigCache.getConfigValue(DynamicConfigEnum.SHOW_BLACK_MASK)) {
            var name = activity.localClassName
            // localClassName drops the package prefix, so any activity whose remaining name
            // contains MainActivity qualifies, and saturation 0 removes all colour.
            if (name.contains("MainActivity")) {
                //界面判断
                activity.setSaturation(0f)
            }
        }
    }
}
