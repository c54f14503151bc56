/*
 * Builds the payload for a system message about removal from a team chat, with event and classType
 * at the top level and the team, relation, group and session fields nested under data.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 小组聊天踢人的系统消息
 */
class RemoveTeamChatMsgEntity : BaseCustomMessageEntity() {
    /**
     * Fields go in unchecked, so any left unset reach data as null.
     */
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param["classType"] = classType
        val data = ParamMap()
        data["teamDocId"] = teamDocId
        data["docId"] = docId
        data["relationId"] = relationId
        data["groupName"] = groupName
        data["consId"] = consId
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

    /**
     * 随访关系 id
     */
    var relationId: Long? = null

    /**
     * 群名
     */
    var groupName: String? = null

    /**
     * 会话Id
     */
    var consId: Long? = null
}
