/*
 * Builds the follow-up visit confirmation card; the payload nests the item name, visit place, time
 * and id, a jump link, title and showType under data, next to event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 复诊确认消息卡片
 */
class TreatmentConfirmEntity : SubBaseCustomMessageEntity() {

    /**
     * 消息体
     */
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param["classType"] = classType
        val data = ParamMap()
        data["title"] = title
        data["itemName"] = itemName
        data["treatmentLocation"] = treatmentLocation
        // reserveTime stays a string, so its format is whatever the caller supplied.
        data["reserveTime"] = reserveTime
        data["reserveId"] = reserveId
        data["showType"] = showType
        data["url"] = url
        param["data"] = data
        return param.toString()
    }

    /**
     * 项目名称
     */
    var itemName: String? = null
    var treatmentLocation: String? = null // 就诊地址
    var reserveTime: String? = null //就诊时间
    var reserveId: Long? = null // 就诊 id
    var url: String? = null //跳转连接
}
