/*
 * Builds the expired-or-revoked notice, which sends a list of order references under data, beside
 * the inherited event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity
import java.util.ArrayList

/**
 * 过期或撤销通知-发送消息model
 */
class PatRemoveTeamMsgEntity : BaseCustomMessageEntity() {
    var list: ArrayList<OrderInfoMsgEntity>? = null
    /**
     * 获取Json格式的字符串
     */
    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataMap = ParamMap()
        // The list is handed to ParamMap as it is; each element carries a classType and an
        // orderId.
        dataMap.put("list", list)
        paramMap.put("data", dataMap)
        return paramMap.toString()
    }
}
