/*
 * Builds the JSON payload for a team join event, nesting only the team id and the operator id
 * under "data" beside event and classType.
 */
package com.wellebex.multimedia.entity.im.base.sub

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * @类别 子业务共通公众号进组对象
 */
open class SubTeamIntoMsgEntity : BaseCustomMessageEntity() {
    var teamDocId: Long? = null  //群组id
    var docId: Long? = null      //操作人 超管id（公众号id）
    override fun toJsonString(): String {
        val root = ParamMap()
        root.put("event", event)
        root.put("classType", classType)
        // Both ids go through putLong, just as the Long ids do in the exit message.
        val data = ParamMap()
        data.putLong("teamDocId", teamDocId)
        data.putLong("docId", docId)
        root.put("data", data)
        return root.toString()
    }
}
