/*
 * Nullable string holder for a department visit's diagnosis results, doctor names and expected
 * date.
 */
package com.wellebex.multimedia.entity

class SvRelateEmrRes {
    var accessDeptId: String? = null
    var accessVisitId: String? = null
    var deptName: String? = null
    var diagResults: String? = null
    var docNames: String? = null
    var expectDate: String? = null
}
