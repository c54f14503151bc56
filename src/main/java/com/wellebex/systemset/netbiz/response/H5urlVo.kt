/*
 * Holds one nullable url string, which stays null until it is assigned.
 */
package com.wellebex.systemset.netbiz.response

class H5urlVo {
    var url: String? = null
}
