/*
 * Bundles four health helper sections in one Serializable object; every section defaults to null,
 * allowing no-argument construction.
 */
package com.wellebex.netbus.response.homepage.healthhelper

import java.io.Serializable

class HealthHelperBlockRes(
    var OrderCenterConsultingaList: MutableList<OrderCenterConsultingOrderRes>? = null,
    var UnpaidPurchaseList: UnpaidPurchaseStatusRes? = null,
    var HealthHelperDocList: HealthHelperDocRes? = null,
    var RegisterPageList: RegisterPageListRes? = null
): Serializable
