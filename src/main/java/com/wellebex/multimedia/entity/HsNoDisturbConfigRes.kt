/*
 * Start and stop times as nullable text, with the switch off by default.
 */
package com.wellebex.multimedia.entity

class HsNoDisturbConfigRes {
    var startTime: String? = null
    var stopTime: String? = null
    var openSwitch: Boolean = false
}
