/*
 * Holds the detail of one ad resource: its document info, click and praise counts, the user's
 * praise and collect flags, and recommended media.
 */
package com.wellebex.netbus.response.advert

class AdvertDetailRes {
    var clickCount: Int? = null
    var collectOrNot: Boolean? = null
    var coverUrl: String? = null
    var mediaLibraryDocInfo: DocRes? = null
    var praiseCount: Int? = null
    var praiseOrNot: Boolean? = null
    var recommendList: List<RecommendMediaRes>? = null
    var resourceTitle: String? = null
    var secondTitle: String? = null
    var sourceUrl: String? = null
}
