package com.wellebex.netbus.response.advert

/**
 * 科普资源返回vo
 */
class MediaListRes(
        var list: MutableList<MediaRes>? = null,
// 总数
       var total: Int?
)
