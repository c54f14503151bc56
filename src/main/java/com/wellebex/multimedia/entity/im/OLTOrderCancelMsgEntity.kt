/*
 * An order cancel message whose payload carries only the inherited showType under "data", beside
 * event and classType at the top level.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 取消订单消息体
 */
class OLTOrderCancelMsgEntity : BaseCustomMessageEntity() {
    /**
     * No order id or other field is sent, so the receiver gets showType alone.
     */
    override fun toJsonString(): String {
        val jsonObject = ParamMap()
        jsonObject.put("event", event)
        jsonObject.put("classType", classType)

        val dataJsonObject = ParamMap()
        dataJsonObject.put("showType", showType)

        jsonObject.put("data", dataJsonObject)

        return jsonObject.toString()
    }
}
