/*
 * Serializable service pack order with a nullable order id, expiry time string, link, name,
 * description and icon URL.
 */
package com.wellebex.netbus.response.homepage

import java.io.Serializable

class ServicePackOrderRes : Serializable {
    var linkUrl: String? = null
    var packExpireTime: String? = null
    var serviceDescription: String? = null
    var serviceIconUrl: String? = null
    var serviceName: String? = null
    var spOrderId: Long? = null
}
