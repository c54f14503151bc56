/*
 * Represents a reply that quotes an earlier message. type identifies the kind of the quoted
 * message, the reply fields hold what is shown of it, and text is the new reply. toJsonString
 * writes all of these under "data" beside event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 引用消息
 */
class QuoteMsgEntity: BaseCustomMessageEntity() {

    var type: String? = null // 原始消息类型，区分原始消息体
    var replyName: String? = null // 被回复的昵称
    var replyText: String? = null // 被回复的文字，可有
    var replyImgUrl: String? = null // 被回复的图片，可有
    var text: String? = null

    override fun toJsonString(): String {
        val paramMap =  ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)

        val dataParam =  ParamMap()
        dataParam.put("type",type)
        dataParam.put("replyName",replyName)
        dataParam.put("replyText",replyText)
        dataParam.put("replyImgUrl",replyImgUrl)
        dataParam.put("text",text)
        paramMap.put("data",dataParam)

        return paramMap.toString()
    }
}
