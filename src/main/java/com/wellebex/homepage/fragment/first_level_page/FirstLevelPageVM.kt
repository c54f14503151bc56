/*
 * Holds the latest tabs and blocks in LiveData and resolves which blocks a given tab should show.
 */
package com.wellebex.homepage.fragment.first_level_page

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import com.wellebex.homepage.utils.HomepageUtil
import com.wellebex.netbus.response.homepage.FunctionBlockRes
import com.wellebex.netbus.response.homepage.PageTabRes

class FirstLevelPageVM : ViewModel() {
    private val pageData = MutableLiveData<FirstLevelPageData>()

    /**
     * The first tab whose key, rebuilt from its name and index, matches wins. A tab without its
     * own blocks, or no match at all, yields the page-level blocks.
     */
    fun getBlocksForTab(pageTabKey: String?): List<FunctionBlockRes>? {
        val data = pageData.value
        val tabs = data?.pageTabs
        if (tabs != null) {
            for (i in tabs.indices) {
                val tab = tabs[i]
                if (pageTabKey == HomepageUtil.buildTabKey(tab.tagName, i)) {
                    return tab.blocks ?: data.blocks
                }
            }
        }

        return data?.blocks
    }

    fun observeData(owner: LifecycleOwner?, observer: Observer<FirstLevelPageData>) {
        if (owner == null) {
            return
        }

        // Removing this owner's observers first keeps repeated calls from stacking duplicate
        // observers.
        pageData.removeObservers(owner)
        pageData.observe(owner, observer)
    }

    fun postData(pageTabs: List<PageTabRes>?, blocks: List<FunctionBlockRes>?) {
        // LiveData's value setter must be called on the main thread.
        pageData.value = FirstLevelPageData(pageTabs, blocks)
    }
}
