/*
 * Builds the refuse-consultation message. Its data object holds only the tip text, and the
 * inherited event and classType sit at the top level.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 拒诊信息-发送消息model
 */
class PatReportRefuseMsgEntity : BaseCustomMessageEntity() {
    var bottomTips: String? = null//信息提示文案

    /**
     * 获取Json格式的字符串
     */
    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataMap = ParamMap()
        dataMap.put("bottomTips", bottomTips)

        paramMap.put("data", dataMap)
        // Returns the whole object as JSON text, ready to send.
        return paramMap.toString()
    }
}
