/*
 * Shared mutable state for the home page: the cache file name plus the latest tabs and blocks. The
 * model writes it from worker threads and network callbacks.
 */
package com.wellebex.homepage.fragment.first_level_page

import com.wellebex.mvp.ExtraData
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.PageTabRes

/**
 * 功能：首页的数据实体类，包含网络数据和缓存文件名
 */
class FirstLevelPageState(var cacheFileName: String?) : ExtraData() {
    var pageTabs: List<PageTabRes>? = null
    var blocks: List<FunctionBlockRes>? = null

    fun hasData(): Boolean {
        return !pageTabs.isNullOrEmpty() || !blocks.isNullOrEmpty()
    }
}
