/*
 * Carries a chat-history card for a time and date range, along with a module code and a link.
 * toJsonString nests these six fields under data beside event and classType, and writes neither
 * title nor showType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

class ChatHistoryMsgEntity : SubBaseCustomMessageEntity() {
    var startTime: String? = null
    var endTime: String? = null
    var startDate: String? = null
    var endDate: String? = null
    var moduleCode: String? = null
    var linkUrl: String? = null

    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap["event"] = event
        paramMap["classType"] = classType
        val data = ParamMap()
        data["startTime"] = startTime
        data["endTime"] = endTime
        data["startDate"] = startDate
        data["endDate"] = endDate
        data["moduleCode"] = moduleCode
        data["linkUrl"] = linkUrl
        paramMap["data"] = data
        return paramMap.toString()
    }
}
