/*
 * Builds the pre-consultation report message. The inherited title, a resume, a date and the report
 * URL go under data, with the inherited event and classType at the top level. All four data values
 * are written as strings.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 预问诊报告-发送消息model
 */
class PrConsReportEntity : SubBaseCustomMessageEntity() {
    var resume: String? = null
    var date: String? = null
    var preConsReportUrl: String? = null

    /**
     * 获取Json格式的字符串
     */
    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataMap = ParamMap()
        dataMap.put("title", title)
        dataMap.put("resume", resume)
        dataMap.put("date", date)
        dataMap.put("preConsReportUrl", preConsReportUrl)
        paramMap.put("data", dataMap)
        return paramMap.toString()
    }
}
