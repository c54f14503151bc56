/*
 * Department search hit; every field is nullable and starts as null.
 */
package com.wellebex.search.netbiz.response

/** 搜索结果：科室 */
class SearchDeptRes {
    var deptId: String? = null
    var deptName: String? = null
    var deptNote: String? = null
    var hosDistId: Long? = null
    var comment: String? = null
}
