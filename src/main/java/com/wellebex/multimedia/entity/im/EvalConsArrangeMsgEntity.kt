/*
 * Carries an appraisal consultation appointment message keyed by pceId, and serializes it with the
 * inherited title, pushTitle, content and showType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 鉴定会诊约诊消息
 */
class EvalConsArrangeMsgEntity : SubBaseCustomMessageEntity() {
    /** 鉴定会诊唯一id */
    var pceId: Long? = null

    /**
     * pceId goes through putLong into the nested data map, while event and classType stay at the
     * top level.
     */
    override fun toJsonString(): String {
        return ParamMap().apply {
            put("event", event)
            put("classType", classType)
            put("data", ParamMap().apply {
                putLong("pceId", pceId)
                put("title", title)
                put("pushTitle", pushTitle)
                put("content", content)
                put("showType", showType)
            })
        }.toString()
    }
}
