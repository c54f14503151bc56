/*
 * Serializes a wound photo result message the same way, with event and classType at the top level
 * and the title, shoot time and ids nested under "data".
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

class WoundPhotoResultMsgEntity : BaseCustomMessageEntity() {
    var recordId: Long? = null
    var patProjectRefId: Long? = null
    var planId: Long? = null
    var shootTime: String? = null
    var msgTitle: String? = null

    override fun toJsonString(): String {
        val root = ParamMap()
        root.put("event", event)
        root.put("classType", classType)
        // Unlike the reminder payload, this one carries shootTime and has no sendRole.
        val data = ParamMap()
        data.put("msgTitle", msgTitle)
        data.put("shootTime", shootTime)
        data.putLong("patProjectRefId", patProjectRefId)
        data.putLong("planId", planId)
        data.putLong("recordId", recordId)
        root.put("data", data)
        return root.toString()
    }
}
