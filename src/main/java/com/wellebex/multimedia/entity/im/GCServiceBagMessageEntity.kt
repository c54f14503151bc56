/*
 * Serializes a service-pack card message into top-level event and classType plus a "data" map
 * holding shareCode, biId, icon, name, description, both links and price.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 服务包卡片实体
 */
class GCServiceBagMessageEntity : SubBaseCustomMessageEntity() {
    var shareCode: String? = null
    var biId: Long? = null
    var mainIconUrl: String? = null
    var packName: String? = null
    var packDescription: String? = null
    /**
     * A nullable Double, the only one among these messages, and written through putDouble as the
     * last data key.
     */
    var price: Double? = null
    var linkUrl: String? = null
    var docLinkUrl: String? = null
    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param.put("classType", classType)
        // This data map gets no title, unlike the sibling messages that share the same base class.
        val paramMap = ParamMap()
        paramMap.put("shareCode", shareCode)
        paramMap.putLong("biId", biId)
        paramMap.put("mainIconUrl", mainIconUrl)
        paramMap.put("packName", packName)
        paramMap.put("packDescription", packDescription)
        paramMap.put("linkUrl", linkUrl)
        paramMap.put("docLinkUrl", docLinkUrl)
        paramMap.putDouble("price", price)
        param.put("data", paramMap)
        return param.toString()
    }
}
