/*
 * Builds the payload for a follow-up custom message as two maps: the inherited event and classType
 * sit at the top level, and every content field, including the inherited title and showType, is
 * nested in a second map stored under "data". Callers set the nullable properties first, because
 * toJsonString reads them only when it is called.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

class FollowUpInfoCollectMsgEntity : SubBaseCustomMessageEntity() {
    var wjName: String? = null
    var wjUrl: String? = null
    var wjRemark: String? = null
    var wjObj: String? = null
    var followupProjectId: Long? = null
    var followupPlanId: Long? = null
    var remindTime: String? = null
    var caseRemark: String? = null
    var recordId: Long? = null
    var sendRole: Int? = null

    /**
     * A property that is declared but not put here is absent from the output, so each new field
     * needs its own line; Long and Int values go through the typed putLong and putInteger.
     */
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param.put("classType", classType)
        val paramMap = ParamMap()
        paramMap.put("title", title)
        paramMap.putLong("followupProjectId", followupProjectId)
        paramMap.putLong("followupPlanId", followupPlanId)
        paramMap.put("wjName", wjName)
        paramMap.put("wjUrl", wjUrl)
        paramMap.put("wjRemark", wjRemark)
        paramMap.put("wjObj", wjObj)
        paramMap.put("remindTime", remindTime)
        paramMap.put("caseRemark", caseRemark)
        paramMap.put("showType", showType)
        paramMap.putLong("recordId", recordId)
        paramMap.putInteger("sendRole", sendRole)
        param.put("data", paramMap)
        return param.toString()
    }
}
