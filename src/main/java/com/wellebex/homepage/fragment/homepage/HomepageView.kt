/*
 * Contract the homepage presenter drives: block lists, per-block updates with a content status and
 * cache flag, load success or failure, plus queries for the selected index and page view model.
 */
package com.wellebex.homepage.fragment.homepage

import com.wellebex.homepage.fragment.first_level_page.FirstLevelPageVM
import com.wellebex.mvp.BaseView
import com.wellebex.netbus.response.homepage.FunctionBlockRes

import java.io.Serializable

interface HomepageView : BaseView {

    fun getFirstLevelPageVM(): FirstLevelPageVM?

    fun showBlocks(blocks: List<FunctionBlockRes>?)

    fun refresh()

    fun showContent()

    fun showLoadFailed()

    fun updateBlock(data: FunctionBlockRes?, list: List<Any>?, contentStatus: Int, fromCache: Boolean)

    fun showBlockItems(subItems: List<Serializable>?, parentBlock: FunctionBlockRes?)

    fun getSelectedIndex(): Int?

}
