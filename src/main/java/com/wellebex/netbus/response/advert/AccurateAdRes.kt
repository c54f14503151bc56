/*
 * Describes one ad or news item, and getTitle picks which of its two title fields to show.
 */
package com.wellebex.netbus.response.advert

import java.io.Serializable

class AccurateAdRes(
    var adName: String? = null,
    var jumpType: Int? = null,
    var targetResource: String? = null,
    var adCoverUrl: String? = null,
    var articleShowType: Int? = null,
    var adId: Long? = null,
    var libraryId: Long? = null,
    var fileTitle: String? = null, //新闻的文章标题
    var secondTitle: String? = null,
    var sourceType: Int? = null,
    var adUpdateTime: String? = null,
    var adFrom: String? = null, //新闻的文章来源
    var adReleaseTime: String? = null, //广告发布时间
    var parentMaterialCode: String? = null,
    var showReadVolume: Int? = null
) : Serializable {
    /**
     * Returns fileTitle whenever it is non-null, even if it is empty, and falls back to adName
     * only when fileTitle is null; the result is null when both are null.
     */
    fun getTitle(): String? {
        return if (fileTitle == null) adName else fileTitle
    }
}
