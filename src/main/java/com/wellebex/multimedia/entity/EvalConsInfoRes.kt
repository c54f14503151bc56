/*
 * Mutable holder of twelve nullable text fields, each starting as null, so any field the filler
 * leaves unset stays null.
 */
package com.wellebex.multimedia.entity

class EvalConsInfoRes {
    var appointTime: String? = null
    var conditionDesc: String? = null
    var consPurpose: String? = null
    var consSectNames: String? = null
    var curDiagnosis: String? = null
    var curDocName: String? = null
    var curDocPhone: String? = null
    var curOrgName: String? = null
    var curSectName: String? = null
    var evalModeName: String? = null
    var itemName: String? = null
    var primaryDocName: String? = null
}
