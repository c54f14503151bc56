/*
 * Builds the notice that a chat session's state has changed. It tells the receiver whether to show
 * the input box and the bottom bar, and what tip to show. toJsonString nests these three values
 * under data, beside the inherited event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 会话状态变化通知-发送消息model
 */
class PatChatRefreshMsgEntity : BaseCustomMessageEntity() {

    /**
     * 是否显示聊天输入框
     */
    var showChatFrame: Int? = null
    /**
     * 是否显示底部标签
     */
    var showBottom: Int? = null
    /**
     * 底部提示文字
     */
    var bottomTips: String? = null

    /**
     * 获取Json格式的字符串
     */
    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataMap = ParamMap()
        dataMap.putInteger("showChatFrame", showChatFrame)
        dataMap.putInteger("showBottom", showBottom)
        dataMap.put("bottomTips", bottomTips)

        paramMap.put("data", dataMap)
        return paramMap.toString()
    }
}
