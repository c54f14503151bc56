/*
 * Carries the team and scene identifiers for a page notice; PatPageCheckNoticeEntity inherits it
 * unchanged.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity
import org.json.JSONObject

/**
 * 页面通知-发送消息model
 */
open class PatPageNoticeEntity : BaseCustomMessageEntity() {
    var teamDocId: Long? = null//团队ID
    var tagId: Long? = null//会话场景标识

    /**
     * Returns a flat object holding just the two ids, with no event, classType or data wrapper.
     */
    fun toJson(): JSONObject {
        val paramMap = ParamMap()
        paramMap.putLong("teamDocId", teamDocId)
        paramMap.putLong("tagId", tagId)

        return paramMap
    }
}
