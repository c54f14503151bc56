/*
 * Open subclass of BizHomepageParams whose applyMargins override only forwards the configuration
 * to the parent implementation.
 */
package com.wellebex.main.provider

import com.wellebex.homepage.entity.Configuration
import com.wellebex.homepage.fragment.biz_homepage.BizHomepageParams

open class ConfigurableHomePageFragment :
    BizHomepageParams() {
        override fun applyMargins(configuration: Configuration) {
            super.applyMargins(configuration)
        }


    }
