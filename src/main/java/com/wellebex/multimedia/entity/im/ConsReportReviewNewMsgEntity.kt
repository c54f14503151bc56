/*
 * Carries a consultation report review notice. toJsonString nests the three ids, written through
 * putLong, and the free-form toOther string under data, beside event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

class ConsReportReviewNewMsgEntity : BaseCustomMessageEntity() {

    var ctId: Long? = null        // 要会诊的患者id
    var crId: Long? = null            // 会诊申请id
    var toDocId: Long? = null         // 特指@某位医生
    var toOther: String? = null       // 自定义格式

    override fun toJsonString(): String {

        val paramMap = ParamMap()
        paramMap["event"] = event
        paramMap["classType"] = classType
        val data = ParamMap()
        data.putLong("ctId", ctId)
        data.putLong("crId", crId)
        data.putLong("toDocId", toDocId)
        data["toOther"] = toOther
        paramMap["data"] = data
        return paramMap.toString()

    }

}
