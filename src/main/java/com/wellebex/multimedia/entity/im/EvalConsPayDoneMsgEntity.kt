/*
 * Carries the notice that an appraisal consultation bill was generated, keyed by pceId, and
 * serializes it with the inherited title, pushTitle, content and showType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 鉴定会诊生成交费账单消息
 */
class EvalConsPayDoneMsgEntity : SubBaseCustomMessageEntity() {
    /** 鉴定会诊唯一id */
    var pceId: Long? = null

    /**
     * The payload layout matches the appointment message: event and classType on top, with pceId
     * and the text fields under data.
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
