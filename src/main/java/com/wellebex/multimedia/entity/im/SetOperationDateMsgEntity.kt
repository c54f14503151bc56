/*
 * Builds the surgery-date setting message, whose payload nests title, the summary and the jump
 * link under data beside event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 设置手术日期的消息
 */
class SetOperationDateMsgEntity : SubBaseCustomMessageEntity() {
    /**
     * 消息体
     */
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param["classType"] = classType
        val data = ParamMap()
        data["title"] = title
        data["summary"] = summary
        // linkUrl is passed through without any format check.
        data["linkUrl"] = linkUrl
        param["data"] = data
        return param.toString()
    }


    /**
     * 链接跳转
     */
    var linkUrl: String? = null

    /**
     * 消息内容
     */
    var summary: String? = null
}
