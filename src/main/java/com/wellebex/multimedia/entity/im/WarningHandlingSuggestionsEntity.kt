/*
 * Builds the card with the handling opinion for a warning; its data keys match those of
 * RiskAssessmentResultsEntity and add riskOpinion, all nested under data next to event and
 * classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 预警处置意见
 */
class WarningHandlingSuggestionsEntity : SubBaseCustomMessageEntity() {
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param["classType"] = classType
        val data = ParamMap()
        data["crtTime"] = crtTime
        data["warnProcessId"] = warnProcessId
        data["typeName"] = typeName
        data["hosDetailUrl"] = hosDetailUrl
        data["dctDetailUrl"] = dctDetailUrl
        // riskOpinion holds the handling opinion text and is the one data key this card has beyond
        // the warning result card.
        data["riskOpinion"] = riskOpinion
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

    var riskOpinion: String? = null
    var sendRole:Int? = null// 发送方角色,1-医生；2-护士
}
