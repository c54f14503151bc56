/*
 * Holds one page of ads for one ad space; hasNextPage defaults to false, so paging stops unless
 * the response sets it.
 */
package com.wellebex.netbus.response.advert

import java.io.Serializable

class AccurateAdListRes(
        var adType: Int? = null,
        var accurateAdList: List<AccurateAdRes>? = null,
        var hasNextPage: Boolean = false,
        var adSpaceName: String? = null,
        var bannerType: String? = null
) : Serializable
