/*
 * Response model with a single nullable pacsUrl string, null by default.
 */
package com.wellebex.bridge.netbiz.response

class ReportDetailUrlRes {
    var pacsUrl: String? = null
}
