/*
 * Describes one document article; clickCount is a String here, unlike the Int counts in
 * AdvertDetailRes.
 */
package com.wellebex.netbus.response.advert

import java.io.Serializable

class DocArticleRes : Serializable {
    var articleSourceType: Int? = null
    var articleTitle: String? = null
    var clickCount: String? = null
    var coverUrl: String? = null
    var libraryId: Long? = null
    var tags: List<String>? = null
    var targetResource: String? = null
}
