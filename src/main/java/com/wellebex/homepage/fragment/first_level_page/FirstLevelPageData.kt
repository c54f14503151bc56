/*
 * Read-only pair of tab and block lists that the view model publishes to observers.
 */
package com.wellebex.homepage.fragment.first_level_page

import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.PageTabRes

class FirstLevelPageData(
    val pageTabs : List<PageTabRes>?,
    val blocks : List<FunctionBlockRes>?)
