/*
 * Serializable hospital record whose fields all default to null, so any subset of id, name,
 * picture id, logo, level, address, summary and features may be filled.
 */
package com.wellebex.netbus.response.homepage

import java.io.Serializable

class HosRes(
    var hosId: Long? = null,

    var hosName: String? = null,

    var picId: String? = null,

    /**
     * 字符串类型的医院logo
     */
    var logo: String? = null,

    // 等级标签，如“三甲”
    var nature: String? = null,

    // 地址
    var addr: String? = null,

    // 简介
    var summary: String? = null,

    // 医院特色
    var feature: String? = null
) : Serializable
