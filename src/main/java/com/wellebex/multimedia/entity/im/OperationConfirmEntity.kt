/*
 * Carries a surgery confirmation with the surgery name, hospital district, time, reservation id
 * and link. toJsonString nests these with the inherited title and showType under "data".
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

class OperationConfirmEntity : SubBaseCustomMessageEntity() {
    var surgeryName: String? = null
    var hosDistName: String? = null
    var surgeryTime: String? = null
    var reserveId: Long? = null
    var url: String? = null

    /**
     * Fresh maps are built on each call, and only the keys put here reach the string, so a new
     * field needs its own put.
     */
    override fun toJsonString(): String {
        val jsonObject = ParamMap()
        jsonObject.put("event", event)
        jsonObject.put("classType", classType)

        val dataJsonObject = ParamMap()
        dataJsonObject.put("title", title)
        dataJsonObject.put("surgeryName", surgeryName)
        dataJsonObject.put("hosDistName", hosDistName)
        dataJsonObject.put("surgeryTime", surgeryTime)
        // reserveId is the only Long field and uses putLong.
        dataJsonObject.putLong("reserveId", reserveId)
        dataJsonObject.put("showType", showType)
        dataJsonObject.put("url", url)

        jsonObject.put("data", dataJsonObject)

        return jsonObject.toString()
    }
}
