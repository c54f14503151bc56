/*
 * Serializable record for one media resource in a paged list; every field is nullable.
 */
package com.wellebex.netbus.response.advert

import java.io.Serializable

class PhaProjectMediaInfoVo : Serializable {
    var availabilityDate //文章最新更新时间
            : String? = null
    var coverUrl //封面地址
            : String? = null
    var docName //作者（医生姓名）
            : String? = null
    var linkUrl //资源跳转链接 详情地址
            : String? = null
    var mediaLibraryId //资源id
            : Long? = null
    /**
     * Nullable, so a missing read count stays null rather than reading as 0.
     */
    var showReadVolume //资源阅读量
            : Long? = null
    var sourceTitle //列表标题
            : String? = null
    var sourceUrl //图文简介
            : String? = null
}
