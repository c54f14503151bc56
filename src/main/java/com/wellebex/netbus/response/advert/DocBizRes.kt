/*
 * Holds a document business name and type, both as nullable strings.
 */
package com.wellebex.netbus.response.advert

import java.io.Serializable

class DocBizRes : Serializable {
    var docBizName: String? = null
    var docBizType: String? = null
}
