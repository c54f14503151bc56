/*
 * Describes a shared link message with content text, a logo and a target link. toJsonString nests
 * these with the inherited title under "data", below event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

class IllnessShopMessageEntity : SubBaseCustomMessageEntity(){
    var shareContent: String? = null
    var logo: String? = null
    var linkUrl: String? = null

    /**
     * Only the fields put below reach the payload, so a new field needs its own put here too.
     */
    override fun toJsonString(): String {
        val jsonObject = ParamMap()
        jsonObject.put("event", event)
        jsonObject.put("classType", classType)

        val dataJsonObject = ParamMap()
        dataJsonObject.put("title", title)
        dataJsonObject.put("shareContent", shareContent)
        dataJsonObject.put("logo", logo)
        dataJsonObject.put("linkUrl", linkUrl)

        jsonObject.put("data", dataJsonObject)

        return jsonObject.toString()
    }
}
