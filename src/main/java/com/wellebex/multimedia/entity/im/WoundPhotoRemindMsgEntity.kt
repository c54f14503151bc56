/*
 * Serializes a wound photo reminder message into a nested JSON string, with event and classType at
 * the top level and the reminder's title, time, ids and sending role inside a "data" object.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

class WoundPhotoRemindMsgEntity : BaseCustomMessageEntity() {
    var recordId: Long? = null
    var patProjectRefId: Long? = null
    var msgTitle: String? = null
    var remindTime: String? = null
    var planId: Long? = null
    var sendRole: Int? = null

    override fun toJsonString(): String {
        val root = ParamMap()
        root.put("event", event)
        root.put("classType", classType)
        // Business fields go into a separate map that is nested under the "data" key, not placed
        // beside event and classType.
        val data = ParamMap()
        data.put("msgTitle", msgTitle)
        data.put("remindTime", remindTime)
        data.putLong("patProjectRefId", patProjectRefId)
        data.putLong("planId", planId)
        data.putLong("recordId", recordId)
        data.putInteger("sendRole", sendRole)
        root.put("data", data)
        return root.toString()
    }
}
