/*
 * Holds the fields of a follow-up system message and declares no methods, so whatever
 * serialization it has comes unchanged from BaseCustomMessageEntity.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 随访单项目-系统消息实体
 */
class FollowUpSysMsgEntity : BaseCustomMessageEntity() {
    var title: String? = null
    var sendRole: Int? = null
    var pushTime: String? = null
    var followupProjectName: String? = null
    var orderId: Long? = null
    var toMe: String? = null
    var toOther: String? = null
}
