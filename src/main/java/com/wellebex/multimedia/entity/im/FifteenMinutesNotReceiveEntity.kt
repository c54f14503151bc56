/*
 * Carries the notice that a doctor has not accepted within fifteen minutes, and serializes the
 * inherited showType together with a description.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 医生超过15分钟未接收消息实体类
 */
class FifteenMinutesNotReceiveEntity : BaseCustomMessageEntity() {
    /** 描述 */
    var description: String? = null

    /**
     * Unlike most sibling entities, it writes no title or content, only showType and description
     * under data.
     */
    override fun toJsonString(): String {
        return ParamMap().apply {
            put("event", event)
            put("classType", classType)
            put("data", ParamMap().apply {
                put("showType", showType)
                put("description", description)
            })
        }.toString()
    }
}
