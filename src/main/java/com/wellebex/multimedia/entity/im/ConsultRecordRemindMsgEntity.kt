/*
 * Carries a consultation-record reminder with an agreement link, a jump link and a product code,
 * and serializes them together with the inherited title, pushTitle and showType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 问诊记录提醒消息实体
 */
class ConsultRecordRemindMsgEntity : SubBaseCustomMessageEntity() {
    //	服务协议链接
    var url: String? = null

    // 跳转链接
    var patLinkUrl: String? = null

//	产品码
    var prdCode: String? = null

    /**
     * Top-level keys are event and classType, and all message fields sit in the nested data map.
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
