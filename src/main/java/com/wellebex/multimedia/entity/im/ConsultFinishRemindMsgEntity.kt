/*
 * Carries a consultation-finished reminder with an agreement link, a jump link and a product code,
 * and serializes them with whatever the inherited title, pushTitle and showType hold at call time.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 咨询结束提醒消息实体
 */
class ConsultFinishRemindMsgEntity : SubBaseCustomMessageEntity() {
    // 服务协议链接
    var url: String? = null
    // 跳转链接
    var patLinkUrl: String? = null
    //	产品码
    var prdCode: String? = null

    /**
     * Builds a two-level map with event and classType at the top and every message field,
     * inherited ones included, under data.
     */
    override fun toJsonString(): String {
        return ParamMap().apply {
            put("event", event)
            put("classType", classType)
            put("data", ParamMap().apply {
                put("title", title)
                put("pushTitle", pushTitle)
                put("url", url)
                put("patLinkUrl", patLinkUrl)
                put("prdCode", prdCode)
                put("showType", showType)
            })
        }.toString()
    }
}
