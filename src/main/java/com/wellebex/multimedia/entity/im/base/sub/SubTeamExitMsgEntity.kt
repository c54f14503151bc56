/*
 * Builds the JSON payload for a team exit event, with event and classType at the top level and the
 * team id and name, the acting id and two id lists inside "data".
 */
package com.wellebex.multimedia.entity.im.base.sub

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * @类别 子业务共通退出群组对象
 */
open class SubTeamExitMsgEntity : BaseCustomMessageEntity() {
    var teamDocId: Long? = null  //群组id
    var teamName: String? = null //群名字
    var docId: Long? = null      //操作人 id
    var consIds: List<Long>? = null //被操作人id集合
    var relationIds: List<Long>? = null

    override fun toJsonString(): String {
        val root = ParamMap()
        root.put("event", event)
        root.put("classType", classType)
        val data = ParamMap()
        data.putLong("teamDocId", teamDocId)
        data.put("teamName", teamName)
        data.putLong("docId", docId)
        // The id lists are put as whole List values through plain put, not through the typed put
        // used for the Long ids.
        data.put("consIds", consIds)
        data.put("relationIds", relationIds)
        root.put("data", data)
        return root.toString()
    }
}
