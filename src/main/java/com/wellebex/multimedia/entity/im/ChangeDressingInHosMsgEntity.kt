/*
 * Serializes an in-hospital dressing change message. Because it extends the base entity directly
 * rather than a sub class, it declares its own title. It writes the inherited patId together with
 * the ids and sendRole into data.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

// ！！没用sub的
class ChangeDressingInHosMsgEntity : BaseCustomMessageEntity() {
    var title: String? = null
    var summary: String? = null
    var tip: String? = null
    var hosId: Long? = null
    var recordId: Long? = null
    var sendRole: Int? = null

    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap["event"] = event
        paramMap["classType"] = classType
        val data = ParamMap()
        data["title"] = title
        data["summary"] = summary
        data["tip"] = tip
        data["patId"] = patId
        // The ids and the role go through putLong and putInteger instead of the indexer used for
        // strings.
        data.putLong("hosId", hosId)
        data.putLong("recordId", recordId)
        data.putInteger("sendRole", sendRole)
        paramMap["data"] = data
        return paramMap.toString()
    }
}
