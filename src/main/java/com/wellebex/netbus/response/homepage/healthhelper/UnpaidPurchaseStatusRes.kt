/*
 * Pairs an unpaid count, default 0, with a nullable prescription list; neither is derived from the
 * other.
 */
package com.wellebex.netbus.response.homepage.healthhelper

import java.io.Serializable

class UnpaidPurchaseStatusRes : Serializable {
    /**
     * 未支付处方数量
     */
    var unPaidNum = 0

    /**
     * 未支付处方对象
     */
    var prescripts: MutableList<UnpaidPurchaseRes>? = null

}
