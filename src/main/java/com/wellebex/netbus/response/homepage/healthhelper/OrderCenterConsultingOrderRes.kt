/*
 * Identifies one consulting order by a nullable id and type.
 */
package com.wellebex.netbus.response.homepage.healthhelper

import java.io.Serializable

class OrderCenterConsultingOrderRes : Serializable {
    var consId: Long? = null
    var consType: String? = null
}
