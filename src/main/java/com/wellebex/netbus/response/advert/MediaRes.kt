package com.wellebex.netbus.response.advert

/**
 * 科普资源返回vo
 */
class MediaRes {

    /**
     * 列表标题
     */
    var sourceTitle: String? = null

    /**
     * 图文简介
     */
    var secondTitle: String? = null

    /**
     * 封面地址
     */
    var coverUrl: String? = null

    /**
     * 资源id
     */
    var libraryId: Long? = null


    /**
     * 资源类型 1图文，2视频
     */
    var resourceType: Int = 1

    /**
     * 资源信息
     */
    var sourceUrl: String? = null


}
