/*
 * Holds a status code, message and url, each null until set.
 */
package com.wellebex.systemset.netbiz.response.register

class HoubuOrderUrl {
    /**
     * errorMessage : 获取成功
     * status : 200
     */
    var errorMessage: String? = null
    var status: Int? = null
    var url: String? = null

}
