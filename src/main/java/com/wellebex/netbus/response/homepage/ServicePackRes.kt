/*
 * Serializable service pack listing with a low and high price range, icons, a link and descriptive
 * text.
 */
package com.wellebex.netbus.response.homepage

import java.io.Serializable

class ServicePackRes : Serializable {
    /**
     * Non-null id that defaults to 0 rather than null.
     */
    var biId: Long = 0

    var highPrice: Double? = null

    var iconUrl: String? = null

    var iconUrlList: List<String>? = null

    var linkUrl: String? = null

    var lowPrice: Double? = null

    var packDescription: String? = null

    var packName: String? = null

    var typeName: String? = null

    /**
     * The only non-null string field here; it starts empty rather than null.
     */
    var mainIconUrl: String = ""

}
