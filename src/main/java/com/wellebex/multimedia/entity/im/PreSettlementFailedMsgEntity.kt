/*
 * Builds the message sent when prescription pre-settlement fails. It carries the prescription and
 * order ids, the access code, the notification text and the failure reason under data, beside the
 * inherited event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 处方预结算失败-发送消息model
 */
class PreSettlementFailedMsgEntity : BaseCustomMessageEntity() {
    var orderNo: Long? = null
    var accessCode: String? = null
    var pscriptId: Long? = null//处方id
    var preSettlementErrorReason: String? = null//预结算失败的原因
    var notification: String? = null
    var accPscriptId: String? = null

    /**
     * 获取Json格式的字符串
     */
    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataMap = ParamMap()
        dataMap.put("accPscriptId", accPscriptId)
        // pscriptId and orderNo are Long and go through putLong, while accPscriptId, a String,
        // goes through put.
        dataMap.putLong("pscriptId", pscriptId)
        dataMap.put("accessCode", accessCode)
        dataMap.putLong("orderNo", orderNo)
        dataMap.put("notification", notification)
        dataMap.put("preSettlementErrorReason", preSettlementErrorReason)

        paramMap.put("data", dataMap)
        return paramMap.toString()
    }
}
