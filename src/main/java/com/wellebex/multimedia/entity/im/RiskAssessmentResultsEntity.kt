/*
 * Builds the warning result card for target, vital-sign, medication-adherence and
 * missing-information alerts; the payload nests creation time, warning id, type name, the two
 * detail links and the sender role under data.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 达标预警/体征预警/用药依从性预警/完善信息通知 预警结果
 */
class RiskAssessmentResultsEntity : SubBaseCustomMessageEntity() {
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param["classType"] = classType
        val data = ParamMap()
        // crtTime is passed on as a string just as set; no date parsing or formatting happens
        // here.
        data["crtTime"] = crtTime
        data["warnProcessId"] = warnProcessId
        data["typeName"] = typeName
        data["hosDetailUrl"] = hosDetailUrl
        data["dctDetailUrl"] = dctDetailUrl
        data["sendRole"] = sendRole
        param["data"] = data
        return param.toString()
    }

    var crtTime: String? = null

    /**
     * 预警ID
     */
    var warnProcessId: Long? = null

    var typeName: String? = null

    var url: String? = null
    var hosDetailUrl: String? = null
    var dctDetailUrl: String? = null
    var sendRole:Int? = null //发送方角色，1-医生；2-护士
}
