/*
 * Kotlin bean for one doctor; every property is a nullable String starting at null.
 */
package com.wellebex.minolor.biznet.response

/** 专栏医生 */
class MinolorDocRes {
    var docId: String? = null
    var hosId: String? = null
    var name: String? = null
    var headPhoto: String? = null
    var titleShown: String? = null
}
