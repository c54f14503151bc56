/*
 * Holds one page of DocWithLinkRes items with paging and navigation counters; all fields are
 * nullable and nothing is computed from another field.
 */
package com.wellebex.netbus.response.homepage.healthhelper

import java.io.Serializable

class HealthHelperDocRes : Serializable {
    var pageNum: Int? = null
    var pageSize: Int? = null
    var size: Int? = null
    var startRow: Int? = null
    var endRow: Int? = null
    var total: Int? = null
    var pages: Int? = null
    var list: MutableList<DocWithLinkRes>? = null
    var prePage: Int? = null
    var nextPage: Int? = null
    var isFirstPage: Boolean? = null
    var isLastPage: Boolean? = null
    var hasPreviousPage: Boolean? = null
    var hasNextPage: Boolean? = null
    var navigatePages: Int? = null
    var navigatepageNums: MutableList<Int>? = null
    var navigateFirstPage: Int? = null
    var navigateLastPage: Int? = null
    /**
     * Kotlin's own setter for isFirstPage is named setFirstPage; this adds one named
     * setIsFirstPage for the same field.
     */
    fun setIsFirstPage(isFirstPage: Boolean?) {
        this.isFirstPage = isFirstPage
    }

    /**
     * Same as setIsFirstPage, for isLastPage.
     */
    fun setIsLastPage(isLastPage: Boolean?) {
        this.isLastPage = isLastPage
    }
}
