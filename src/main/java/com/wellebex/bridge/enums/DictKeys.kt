/*
 * Holds string keys for hospital department lookups, grouped under DeptKeys by level.
 */
package com.wellebex.bridge.enums

/**
 * 字典中的key
 */
object DictKeys {

    /**
     * 医院科室
     */
    object DeptKeys {
        const val SECTION = "section"
        //科室
        const val DEPARTMENT = "deptment"
        //专科
        const val SUBJECT = "subject"
    }
}
