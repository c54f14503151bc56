/*
 * Carries a reminder to fill in illness details, with separate titles for the user and the doctor,
 * and serializes them with the inherited content.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 填写病情提醒消息实体类
 */
class FillinIllnessMsgEntity : BaseCustomMessageEntity() {
    var userTitle: String? = null

    var docTitle: String? = null

    /**
     * userTitle and docTitle are both sent in one payload under data, next to content.
     */
    override fun toJsonString(): String {
        return ParamMap().apply {
            put("event", event)
            put("classType", classType)
            put("data", ParamMap().apply {
                put("userTitle", userTitle)
                put("docTitle", docTitle)
                put("content", content)
            })
        }.toString()
    }
}
