/*
 * Holds a single nullable summary string, null until set.
 */
package com.wellebex.garlaza.netbiz.response

/** 科室详情 */
class SectionDetailRes {
    var sectSummary: String? = null
}
