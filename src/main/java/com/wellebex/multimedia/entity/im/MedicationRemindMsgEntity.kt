/*
 * Carries a medication reminder with separate titles for the user and for the doctor, plus a link.
 * toJsonString nests these with the inherited content field under "data".
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 用药提醒
 */
class MedicationRemindMsgEntity : BaseCustomMessageEntity() {

    var userTitle: String? = null
    var docTitle: String? = null
    var url: String? = null

    /**
     * No title key is written here, unlike the SubBaseCustomMessageEntity subclasses; userTitle
     * and docTitle take its place.
     */
    override fun toJsonString(): String {
        val jsonObject = ParamMap()
        jsonObject.put("event", event)
        jsonObject.put("classType", classType)

        val dataJsonObject = ParamMap()
        dataJsonObject.put("userTitle", userTitle)
        dataJsonObject.put("docTitle", docTitle)
        dataJsonObject.put("content", content)
        dataJsonObject.put("url", url)

        jsonObject.put("data", dataJsonObject)

        return jsonObject.toString()
    }
}
