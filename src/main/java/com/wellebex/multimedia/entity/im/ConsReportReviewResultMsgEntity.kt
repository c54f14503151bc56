/*
 * Holds the result of a consultation report review and serializes it for custom messaging, with
 * event and classType at the top level and the ids, audit result and recipient fields nested under
 * data.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 会诊报告审核结果实体
 */
class ConsReportReviewResultMsgEntity : BaseCustomMessageEntity() {
    /** 会诊单号 */
    var ctId: Long? = null

    /** 会诊报告编号 */
    var crId: Long? = null

    /** 审核结果 */
    var auditResult: Int? = null

    var toDocId: Long? = null

    var toOther: String? = null

    /**
     * Numeric fields use putLong or putInteger, while toOther, a string, uses plain put.
     */
    override fun toJsonString(): String {
        return ParamMap().apply {
            put("event", event)
            put("classType", classType)
            put("data", ParamMap().apply {
                putLong("ctId", ctId)
                putLong("crId", crId)
                putInteger("auditResult", auditResult)
                putLong("toDocId", toDocId)
                put("toOther", toOther)
            })
        }.toString()
    }
}
