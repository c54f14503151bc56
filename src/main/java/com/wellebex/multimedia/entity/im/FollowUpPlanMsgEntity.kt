/*
 * Serializes a follow-up plan message into an outer map of event and classType, plus a "data" map
 * holding title, project id, project name and indication.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

class FollowUpPlanMsgEntity : BaseCustomMessageEntity() {
    var followupProjectId: Long? = null
    var followupProjectName: String? = null
    var indication: String? = null
    /**
     * Declared on this class itself, and this is the value toJsonString writes as data.title.
     */
    var title: String? = null
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param.put("classType", classType)
        val paramMap = ParamMap()
        paramMap.put("title", title)
        paramMap.putLong("followupProjectId", followupProjectId)
        paramMap.put("followupProjectName", followupProjectName)
        paramMap.put("indication", indication)
        param.put("data", paramMap)
        return param.toString()
    }
}
