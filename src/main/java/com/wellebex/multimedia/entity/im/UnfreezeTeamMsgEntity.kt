/*
 * Builds the request to unfreeze a team, carrying only the team id and the treatment-team id under
 * data beside event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 发送解冻的小组申请消息
 */
class UnfreezeTeamMsgEntity : BaseCustomMessageEntity() {
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param["classType"] = classType
        val data = ParamMap()
        // Both ids may be null if the caller never set them.
        data["teamDocId"] = teamDocId
        data["docId"] = docId
        param["data"] = data
        return param.toString()
    }

    /**
     * 团队id
     */
    var teamDocId: Long? = null

    /**
     * 治疗团队id
     */
    var docId: Long? = null
}
