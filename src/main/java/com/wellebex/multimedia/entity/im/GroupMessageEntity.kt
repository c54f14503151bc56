/*
 * Builds the outgoing payload for a group message. The inherited event and classType go at the top
 * level, and the inherited title is nested inside a "data" map.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity
import java.io.Serializable

class GroupMessageEntity : SubBaseCustomMessageEntity(), Serializable {

    companion object {
        /**
         * A fixed serialVersionUID keeps serialized instances compatible across builds of this
         * class, as Java serialization requires.
         */
        private const val serialVersionUID = -718948172884848674L
    }

    override fun toJsonString(): String {
        val jsonObject = ParamMap()
        jsonObject.put("event", event)
        jsonObject.put("classType", classType)

        val dataJsonObject = ParamMap()
        dataJsonObject.put("title", title)

        jsonObject.put("data", dataJsonObject)

        return jsonObject.toString()
    }
}
