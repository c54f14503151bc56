/*
 * Serializes an operation-date follow-up message with event and classType at the top level, and
 * the texts, bizUrl, ids and inherited showType under "data".
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

class FollowUpSetOperationDateMsgEntity : BaseCustomMessageEntity() {
    var title: String? = null
    var tip: String? = null
    var summary: String? = null
    var bizUrl: String? = null
    var docId: Long? = null
    var patProjectRefId: Long? = null
    var followupProjectId: Long? = null
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param.put("classType", classType)
        val paramMap = ParamMap()
        paramMap.put("title", title)
        paramMap.put("tip", tip)
        paramMap.put("summary", summary)
        paramMap.put("bizUrl", bizUrl)
        // patId is not declared here and goes through plain put, unlike the Long ids below that
        // use putLong; its type comes from the base class.
        paramMap.put("patId", patId)
        paramMap.putLong("docId", docId)
        paramMap.putLong("patProjectRefId", patProjectRefId)
        paramMap.putLong("followupProjectId", followupProjectId)
        paramMap.put("showType", showType)
        param.put("data", paramMap)
        return param.toString()
    }
}
