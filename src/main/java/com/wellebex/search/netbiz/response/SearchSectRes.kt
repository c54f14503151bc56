/*
 * Section search hit with numeric section and district ids, all nullable, null by default.
 */
package com.wellebex.search.netbiz.response

/** 搜索结果：科室 */
class SearchSectRes {
    var sectId: Long? = null
    var sectName: String? = null
    var hosDistId: Long? = null
    var comment: String? = null
}
