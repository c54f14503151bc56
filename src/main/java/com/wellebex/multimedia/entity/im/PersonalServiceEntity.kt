/*
 * Builds the personalised service message. The inherited dcbId, the consultation type, service
 * name, introduction, doctor id and hospital id go under data, and the inherited event and
 * classType sit at the top level.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 个性化服务消息-发送消息model
 */
class PersonalServiceEntity : BaseCustomMessageEntity() {

    var consType: String? = null
    var docId: Long? = null
    var hosId: Long? = null
    var serviceName: String? = null
    var serviceIntroduction: String? = null

    /**
     * 获取Json格式的字符串
     */
    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataMap = ParamMap()
        dataMap.put("dcbId", dcbId)
        dataMap.put("consType", consType)
        dataMap.put("serviceName", serviceName)
        dataMap.put("serviceIntroduction", serviceIntroduction)
        // The two ids use putLong so they are written as numbers; the other values go through
        // plain put.
        dataMap.putLong("docId", docId)
        dataMap.putLong("hosId", hosId)

        paramMap.put("data", dataMap)
        return paramMap.toString()
    }
}
