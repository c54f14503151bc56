/*
 * Carries a questionnaire reminder with the package name, visit round, deadline, an optional
 * remark, a link and the send role, and serializes them for custom messaging.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 问卷提醒 实体消息
 */
class EDCFillOutScaleMsgEntity : SubBaseCustomMessageEntity() {
    /** 服务包名称 */
    var name: String? = null
    /** 本次到期是周期第几次 */
    var visitGroupName: String? = null
    /** 截止时间 */
    var date: String? = null
    /** 发送端标注备注文字内容，可有可无 */
    var remark: String? = null
    /** 链接 */
    var url: String? = null
    /** 1:发送给医生的消息  2:发送给患者的消息 */
    var sendRole: Int? = null

    /**
     * Writes the inherited title and showType plus the local fields under data, but pushTitle is
     * not included. sendRole, 1 for doctor or 2 for patient, goes through putInteger.
     */
    override fun toJsonString(): String {
        return ParamMap().apply {
            put("event", event)
            put("classType", classType)
            put("data", ParamMap().apply {
                put("title", title)
                put("name", name)
                put("visitGroupName", visitGroupName)
                put("date", date)
                put("remark", remark)
                put("url", url)
                putInteger("sendRole", sendRole)
                put("showType", showType)
            })
        }.toString()
    }
}
