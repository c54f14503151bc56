/*
 * Carries the notice that a prescription moved from automatic review to manual review.
 * toJsonString nests the prescription id and the doctor id under "data", beside the inherited
 * event and classType, and returns the resulting JSON text.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 处方由免查审核转人工审核消息体
 */
class PrpApprovalingMsgEntity: BaseCustomMessageEntity() {
    /**
     * 处方单号
     */
    var pscriptId:Long?= null
    /**
     * 医生id
     */
    var opparId:Long?=null
    override fun toJsonString(): String {
        val paramMap =  ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)

        val dataParam =  ParamMap()
        dataParam.putLong("pscriptId", pscriptId)
        dataParam.putLong("opparId", opparId)

        paramMap.put("data", dataParam)
        return paramMap.toString()
    }
}
