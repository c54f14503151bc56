/*
 * Integer codes telling callbacks whether tabs or function blocks loaded.
 */
package com.wellebex.homepage.fragment.first_level_page

object FirstLevelPageConstants {
    const val pageTabsType = 0
    const val functionBlocksType = 1
}
