/*
 * A check-in message whose data carries only the inherited content, next to event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

class CheckInMsgEntity : BaseCustomMessageEntity() {
    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap["event"] = event
        paramMap["classType"] = classType
        val data = ParamMap()
        data["content"] = content
        paramMap["data"] = data
        return paramMap.toString()
    }
}
