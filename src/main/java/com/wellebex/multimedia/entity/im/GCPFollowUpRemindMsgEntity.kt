/*
 * Serializes a GCP follow-up reminder with event and classType at the top level, and the inherited
 * title and patName with followupId, patNameLetter, age, sex and followupInfo under "data".
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

class GCPFollowUpRemindMsgEntity : SubBaseCustomMessageEntity() {
    var followupId: Long? = null
    var patNameLetter: String? = null
    var age: Int? = null
    var sex: Int? = null
    var followupInfo: String? = null
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param.put("classType", classType)
        val paramMap = ParamMap()
        paramMap.put("title", title)
        paramMap.putLong("followupId", followupId)
        paramMap.put("patNameLetter", patNameLetter)
        // Unlike the join message, this one writes no patId, so within the data map followupId is
        // the only id.
        paramMap.put("patName", patName)
        paramMap.putInteger("age", age)
        paramMap.putInteger("sex", sex)
        paramMap.put("followupInfo", followupInfo)
        param.put("data", paramMap)
        return param.toString()
    }
}
