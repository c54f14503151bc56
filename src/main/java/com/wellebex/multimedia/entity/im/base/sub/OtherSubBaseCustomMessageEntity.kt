/*
 * Abstract base that adds two string fields to the shared custom message fields: one for message
 * direction and one for the session context the message belongs to.
 */
package com.wellebex.multimedia.entity.im.base.sub

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

abstract class OtherSubBaseCustomMessageEntity : BaseCustomMessageEntity() {

    /**
     * toMe：否，说明是‘我’发送给‘别人’的消息。toMe：是，说明是‘别人’发送给‘我’的消息。toOther的值是‘无’或者是是自定义场景高级会话id
     */
    var toMe: String? = null

    /**
     * 存放场景的会话信息的json串，每一个场景都有自己的自己定义字段， 当toMe=是， toOther值为无。
     * 当自定义fields里面toMe=否，在toOther中存放关于会话的信息，这些信息都是发送人在发送自定义消息时候存储在toOther里面的。
     * 确定该自定义消息是否是当前会话中的自定义消息。接受人才收得到这条消息
     */
    var toOther: String? = null
}
