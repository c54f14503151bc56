/*
 * Serializes a follow-up plan creation message with top-level event and classType, and the
 * inherited title, the project reference ids, the project name and followupNum nested under
 * "data".
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

class FollowUpPlanCreateConsMsgEntity : SubBaseCustomMessageEntity() {
    var patProjectRefId: Long? = null
    var followupProjectId: Long? = null
    var followupProjectName: String? = null
    var followupNum: Int? = null
    /**
     * Unlike several sibling messages, this one writes no showType, so the data map carries only
     * these five keys.
     */
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param.put("classType", classType)
        val paramMap = ParamMap()
        paramMap.put("title", title)
        paramMap.putLong("patProjectRefId", patProjectRefId)
        paramMap.putLong("followupProjectId", followupProjectId)
        paramMap.put("followupProjectName", followupProjectName)
        paramMap.putInteger("followupNum", followupNum)
        param.put("data", paramMap)
        return param.toString()
    }
}
