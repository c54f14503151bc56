/*
 * Builds an early interaction reminder for a report, nesting title and the summary declared here
 * under data, beside the top-level event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 报告早期互动提醒消息
 */
class ReportEarlyOperationDateMsgEntity : SubBaseCustomMessageEntity() {
    /**
     * 消息体
     */
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param["classType"] = classType
        val data = ParamMap()
        // title is not declared in this class and is inherited through SubBaseCustomMessageEntity.
        data["title"] = title
        data["summary"] = summary
        param["data"] = data
        return param.toString()
    }

    /**
     * 消息内容
     */
    var summary: String? = null
}
