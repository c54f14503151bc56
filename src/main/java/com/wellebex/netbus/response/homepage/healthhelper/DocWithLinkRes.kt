/*
 * Adds a nullable detail link to the fields inherited from DocRes.
 */
package com.wellebex.netbus.response.homepage.healthhelper

import com.wellebex.netbus.response.advert.DocRes

class DocWithLinkRes : DocRes() {
    var detailUrl: String? = null
}
