/*
 * Mutable holder of fields that are all nullable and null until assigned. costIds keeps a fastjson
 * JSONArray, so its elements stay untyped. The ids hosId, patId, pcId and refId are Long, totalFee
 * is a Double and stage is an Int.
 */
package com.wellebex.article.web.entity.request

import com.alibaba.fastjson.JSONArray

/**
 * 模块：资讯
 */
class JsPayEntity {

        var bizId: String? = null
        var bizType: String? = null
        var channelProduct: String? = null
        var channelType: String? = null
        var costIds: JSONArray? = null
        var cpUseId: String? = null
        var district: String? = null
        var hosId: Long? = null
        var patId: Long? = null
        var pcId: Long? = null
        var totalFee: Double? = null
        var refId: Long? = null
        var resourceType: String? = null
        var stage: Int? = null

}
