/*
 * Carries a card appended after a diagnosis, with registration, hospital and card-text fields, and
 * flattens them into a data map under event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 诊断后追加消息
 */
class DiagnosisPlusMsgEntity : BaseCustomMessageEntity() {
    var regId: Long? = null

    var title: String? = null

    var regType: Int? = null

    var hosId: Long? = null

    /** 卡片消息的文字 */
    var msgContent: String? = null
    /**
     * Ids go through putLong and regType through putInteger, while the text fields use plain put.
     */
    override fun toJsonString(): String {
        return ParamMap().apply {
            put("event", event)
            put("classType", classType)
            put("data", ParamMap().apply {
                put("title", title)
                putLong("regId", regId)
                putInteger("regType", regType)
                putLong("hosId", hosId)
                put("msgContent", msgContent)
            })
        }.toString()
    }
}
