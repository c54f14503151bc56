/*
 * Carries a consultation share-link card. toJsonString writes title, doctor name, section name and
 * consultation type under data, and writes the doctor and hospital ids through putLong, beside the
 * top-level event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 发送会诊分享链接
 */
class ConsLinkMsgEntity : BaseCustomMessageEntity() {

    var title: String? = null
    var docId: Long? = null
    var docName: String? = null
    var hosId: Long? = null
    var sectName: String? = null
    var consType: String? = null

    override fun toJsonString(): String {

        val paramMap = ParamMap()
        paramMap["event"] = event
        paramMap["classType"] = classType
        val data = ParamMap()
        data["title"] = title
        data.putLong("docId", docId)
        data["docName"] = docName
        data.putLong("hosId", hosId)
        data["sectName"] = sectName
        data["consType"] = consType
        paramMap["data"] = data
        return paramMap.toString()

    }
}
