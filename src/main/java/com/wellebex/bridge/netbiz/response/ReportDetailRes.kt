/*
 * Response model with nullable htmlStr and showId strings, null by default.
 */
package com.wellebex.bridge.netbiz.response

class ReportDetailRes {
    var htmlStr: String? = null
    var showId: String? = null
}
