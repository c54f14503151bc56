package com.wellebex.netbus.response.advert

/**
 * 分享项
 */
class ShareFunctionRes(
    /**
     * 功能说明
     */
    var enumTxt: Int = 0,
    /**
     * 功能类型
     */
    var enumValue: String? = null,
    /**
     * 图标
     */
    var logo: Int = 0
)
