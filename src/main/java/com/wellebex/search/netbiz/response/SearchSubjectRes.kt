/*
 * Specialty search hit: nullable id, name, hospital id and comment, null by default.
 */
package com.wellebex.search.netbiz.response

/** 搜索结果：专科 */
class SearchSubjectRes {
    var subjectId: String? = null
    var subjectName: String? = null
    var hosId: Long? = null
    var comment: String? = null
}
