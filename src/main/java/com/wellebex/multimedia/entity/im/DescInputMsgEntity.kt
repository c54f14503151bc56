/*
 * Represents a supplementary-description message for prescriptions and extra checks. It adds no
 * fields and serializes only the inherited content under data, next to event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 对应处方补充说明和补充检查的补充说明
 */
class DescInputMsgEntity : BaseCustomMessageEntity() {
    override fun toJsonString(): String {
        return ParamMap().apply {
            put("event", event)
            put("classType", classType)
            put("data", ParamMap().apply {
                put("content", content)
            })
        }.toString()
    }
}
