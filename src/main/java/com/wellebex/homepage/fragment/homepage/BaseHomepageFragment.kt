/*
 * Base for homepage fragments: route arguments fill the @HsAutowired fields, and any Configuration
 * assigned here gets the standard large spacing on both sides.
 */
package com.wellebex.homepage.fragment.homepage

import android.os.Bundle

import com.wellebex.core.app.AppManager
import com.wellebex.homepage.R
import com.wellebex.homepage.entity.Configuration
import com.wellebex.homepage.enums.BaseMaterialCode
import com.wellebex.mvp.ExtraData
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.router.HsAutowired
import com.wellebex.router.RouterFacade

abstract class BaseHomepageFragment : ExtraData() {

    var isLoaded = false
    @HsAutowired
    var blockList: ArrayList<FunctionBlockRes>? = null
    /**
     * Assigning a non-null value at once overwrites its left and right margins through
     * applyMargins, so the stored object itself is changed.
     */
    var configuration: Configuration? = null
        set(value) {
            field = value
            if (field != null) {
                applyMargins(field!!)
            }
        }
    var materialCodes: Array<BaseMaterialCode>? = null
    @HsAutowired
    var isCacheData = false
    @HsAutowired
    var isSecondaryPage = false
    @HsAutowired
    var pageTabKey: String? = null

    /**
     * Fills blockList, isCacheData, isSecondaryPage and pageTabKey from the bundle; until this
     * runs they keep their defaults.
     */
    override fun bindArgs(argument: Bundle?) {
        RouterFacade.injectWithBundle(this, argument)
    }

    fun applyCurrentConfiguration() {
        if (configuration != null) {
            applyMargins(configuration!!)
        }
    }

    /**
     * Open so subclasses can pick other spacing; both sides always get the same pixel size here.
     */
    open fun applyMargins(configuration: Configuration) {
        val spacing = AppManager.getInstance().application.resources.getDimensionPixelSize(R.dimen.wellebex_dimen_large_spacing)
        configuration.leftMargin = spacing
        configuration.rightMargin = spacing
    }

    open fun getPageName(): String {
        return this::class.java.simpleName
    }
}
