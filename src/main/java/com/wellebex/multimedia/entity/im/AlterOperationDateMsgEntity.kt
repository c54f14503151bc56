/*
 * Carries a message about a changed operation date. toJsonString writes event and classType at the
 * top level and title, summary and link under data, then returns the nested map's string form.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 更改手术日期消息
 */
class AlterOperationDateMsgEntity : SubBaseCustomMessageEntity() {
    var summary: String? = null // 描述
    var linkUrl: String? = null // 跳转链接
    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap["event"] = event
        paramMap["classType"] = classType
        val data = ParamMap()
        data["title"] = title
        data["summary"] = summary
        data["linkUrl"] = linkUrl
        paramMap["data"] = data
        return paramMap.toString()
    }
}
