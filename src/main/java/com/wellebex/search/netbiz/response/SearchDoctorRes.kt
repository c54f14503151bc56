/*
 * Doctor search hit; nullable fields, null by default, tie it to a department and a hospital.
 */
package com.wellebex.search.netbiz.response

/** 搜索结果：医生 */
class SearchDoctorRes {
    var docId: String? = null
    var docName: String? = null
    var deptId: String? = null
    var hosId: Long? = null
    var comment: String? = null
}
