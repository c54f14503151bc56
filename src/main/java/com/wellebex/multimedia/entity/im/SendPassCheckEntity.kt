/*
 * Holds a pending-approval card; with no toJsonString override in this class, its payload is
 * whatever the inherited toJsonString produces.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 发送待审批消息卡片
 */
class SendPassCheckEntity : SubBaseCustomMessageEntity() {

    var passId: String? = null

    /**
     * 链接
     */
    var redirectUrl: String? = null

    /**
     * 备注
     */
    var remarks: String? = null
}
