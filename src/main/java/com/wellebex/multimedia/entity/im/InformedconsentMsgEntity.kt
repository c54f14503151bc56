/*
 * Carries an informed consent form notice with a project name, a send date and a link.
 * toJsonString nests these with the inherited title under "data" when it builds the payload.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 知情同意书
 */
class InformedconsentMsgEntity : SubBaseCustomMessageEntity() {

    var projectName: String? = null
    var sendDate: String? = null
    var url: String? = null

    /**
     * sendDate is passed through as a plain string, so its format is whatever the caller set.
     */
    override fun toJsonString(): String {
        val jsonObject = ParamMap()
        jsonObject.put("event", event)
        jsonObject.put("classType", classType)

        val dataJsonObject = ParamMap()
        dataJsonObject.put("title", title)
        dataJsonObject.put("projectName", projectName)
        dataJsonObject.put("sendDate", sendDate)
        dataJsonObject.put("url", url)
        jsonObject.put("data", dataJsonObject)

        return jsonObject.toString()
    }
}
