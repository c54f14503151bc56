/*
 * Carries a chat-record card for a patient order: the order id and type, the patient's words, the
 * finish time, and a card product code with tip text. toJsonString nests these with title and
 * showType under data and keeps event and classType at the top level. It returns the map's string
 * form.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 患者F内会话记录卡片
 */
class ChatRecordMsgEntity : SubBaseCustomMessageEntity() {
    var bizOrderId: String? = null // 订单编号
    var bizOrderType: String? = null // 订单类型
    var patWords: String? = null // 患者留言
    var finishTime: String? = null // 完成时间
    var dctCardPrdCode: String? = null // 会话卡片
    var dctTips: String? = null // 文本描述

    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap["event"] = event
        paramMap["classType"] = classType
        val data = ParamMap()
        data["title"] = title
        data["bizOrderId"] = bizOrderId
        data["bizOrderType"] = bizOrderType
        data["patWords"] = patWords
        data["finishTime"] = finishTime
        data["showType"] = showType
        data["dctCardPrdCode"] = dctCardPrdCode
        data["dctTips"] = dctTips
        paramMap["data"] = data
        return paramMap.toString()
    }

}
