/*
 * Carries a targeted reminder to supply appraisal consultation materials, with pceId and a jump
 * link, and serializes them with the inherited title, pushTitle, content and showType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 鉴定会诊定向补充提醒
 */
class EvalConsSupplyRemindMsgEntity : SubBaseCustomMessageEntity() {
    /** 鉴定会诊唯一id */
    var pceId: Long? = null
    /** 跳转链接 */
    var linkUrl: String? = null

    /**
     * The data keys match the supply-done message exactly, so only the top-level event or
     * classType values can tell the two payloads apart.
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
