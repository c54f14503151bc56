/*
 * Carries a doctor-side system message for checking registration information, and serializes the
 * inherited content with the registration id, the patient card number and a detail link.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 医生端核对信息系统消息实体
 */
class DocCheckRegEntity : BaseCustomMessageEntity() {
    var regId: Long? = null
    var patCardNo: String? = null
    var dctDetailUrl: String? = null

    /**
     * Only regId needs putLong; content and the two string fields use plain put.
     */
    override fun toJsonString(): String {
        return ParamMap().apply {
            put("event", event)
            put("classType", classType)
            put("data", ParamMap().apply {
                put("content", content)
                putLong("regId", regId)
                put("patCardNo", patCardNo)
                put("dctDetailUrl", dctDetailUrl)
            })
        }.toString()
    }
}
