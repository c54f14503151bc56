/*
 * Carries a medication education notice tied to a medical order: the order id, its creation time,
 * the item text and a link. toJsonString nests these with the inherited title under "data", below
 * event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

class MedAdviceEducationMsgEntity : SubBaseCustomMessageEntity() {

    /**
     * 医嘱id
     *
     */
    var yzId: Long? = null

    /**
     * 医嘱单创建时间
     *
     */
    var createTime: String? = null

    /**
     * 医嘱单项目
     *
     */
    var items: String? = null

    /**
     * 用药教育地址
     *
     */
    var linkUrl: String? = null

    /**
     * Each call rebuilds both maps from the current field values.
     */
    override fun toJsonString(): String {
        val jsonObject = ParamMap()
        jsonObject.put("event", event)
        jsonObject.put("classType", classType)

        val dataJsonObject = ParamMap()
        dataJsonObject.put("title", title)
        dataJsonObject.put("createTime", createTime)
        // The Long order id goes through putLong, and the string fields go through put.
        dataJsonObject.putLong("yzId", yzId)
        dataJsonObject.put("items", items)
        dataJsonObject.put("linkUrl", linkUrl)

        jsonObject.put("data", dataJsonObject)

        return jsonObject.toString()
    }
}
