/*
 * Extends CommonNoticeMessageEntity with a nurse order id and a business type. toJsonString writes
 * these with the inherited notification under "data".
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap

class NurseOrderMsgEntity : CommonNoticeMessageEntity() {
    var nurseOrderId: Long? = null
    var bizType: String? =null

    /**
     * The parent's version is not called, so parent fields not put here are left out of the
     * payload.
     */
    override fun toJsonString(): String {
        val jsonObject = ParamMap()
        jsonObject.put("event", event)
        jsonObject.put("classType", classType)

        val dataJsonObject = ParamMap()
        dataJsonObject.putLong("nurseOrderId", nurseOrderId)
        dataJsonObject.put("notification", notification)
        dataJsonObject.put("bizType", bizType)

        jsonObject.put("data", dataJsonObject)

        return jsonObject.toString()
    }
}
