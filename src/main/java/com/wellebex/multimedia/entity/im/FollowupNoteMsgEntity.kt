/*
 * Serializes a follow-up note message with event and classType at the top level, and the inherited
 * title and showType plus noteId, noteTitle and publishTime under "data".
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 随访记录实体
 */
class FollowupNoteMsgEntity : SubBaseCustomMessageEntity() {
    var noteId: Long? = null
    var noteTitle: String? = null
    /**
     * Kept as a String and passed to put unchanged, so no date formatting happens here.
     */
    var publishTime: String? = null
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param.put("classType", classType)
        val paramMap = ParamMap()
        paramMap.put("title", title)
        paramMap.putLong("noteId", noteId)
        paramMap.put("noteTitle", noteTitle)
        paramMap.put("publishTime", publishTime)
        paramMap.put("showType", showType)
        param.put("data", paramMap)
        return param.toString()
    }
}
