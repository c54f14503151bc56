/*
 * Serializes a form-submission message with event and classType at the top level, and the
 * inherited title with the group name, date, description and url nested under "data".
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

class FormSubmitMsgEntity : SubBaseCustomMessageEntity() {
    var visitGroupName: String? = null //组名称
    /**
     * Stored as plain text and passed through put unchanged, so the output keeps whatever format
     * the caller set.
     */
    var date: String? = null //日期
    var description: String? = null //描述
    var url: String? = null //链接
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param.put("classType", classType)
        val paramMap = ParamMap()
        paramMap.put("title", title)
        paramMap.put("visitGroupName", visitGroupName)
        paramMap.put("date", date)
        paramMap.put("description", description)
        paramMap.put("url", url)
        param.put("data", paramMap)
        return param.toString()
    }
}
