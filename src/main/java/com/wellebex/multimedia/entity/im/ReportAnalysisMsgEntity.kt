/*
 * Carries a report interpretation message to a patient; its payload puts event and classType at
 * the top level and reportId with bizType in a nested map under data.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 报告解读 发送给患者的消息类型
 */
class ReportAnalysisMsgEntity : BaseCustomMessageEntity() {
    /**
     * 消息体
     */
    override fun toJsonString(): String {
        // Both fields may still be null here.
        val param = ParamMap()
        param.put("event", event)
        param["classType"] = classType
        val data = ParamMap()
        data["reportId"] = reportId
        data["bizType"] = bizType
        param["data"] = data
        return param.toString()
    }

    /**
     * 医疗报告 id
     */
    var reportId: Long? = null

    /**
     * 业务类型
     */
    var bizType: String? = null

}
