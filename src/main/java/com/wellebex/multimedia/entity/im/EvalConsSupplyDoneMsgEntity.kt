/*
 * Carries the notice that appraisal consultation materials were submitted, with pceId and a jump
 * link, and serializes them with the inherited title, pushTitle, content and showType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 鉴定会诊提交材料完成消息
 */
class EvalConsSupplyDoneMsgEntity : SubBaseCustomMessageEntity() {
    /** 鉴定会诊唯一id */
    var pceId: Long? = null
    /** 跳转链接 */
    var linkUrl: String? = null

    /**
     * Uses the same data layout as the appointment and bill messages, plus linkUrl.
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
                put("linkUrl", linkUrl)
                put("showType", showType)
            })
        }.toString()
    }
}
