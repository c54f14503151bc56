/*
 * Pairs an ad space name with the list of ad type codes it carries.
 */
package com.wellebex.netbus.response.advert

class AccurateTypeRes(
        var accurateTypeList: List<Int>? = null,
        var adSpaceName: String? = null
)
