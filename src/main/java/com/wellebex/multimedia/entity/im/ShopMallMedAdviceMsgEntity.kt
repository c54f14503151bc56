/*
 * Builds the message sent automatically when a medical order is issued; the payload nests title,
 * application date, the order's SKU name and id, the remark and a link with its label under data.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 开医嘱时自动发的消息
 */
class ShopMallMedAdviceMsgEntity : SubBaseCustomMessageEntity() {

    override fun toJsonString(): String {
        val param = ParamMap()
        param.put("event", event)
        param["classType"] = classType
        val data = ParamMap()
        data["title"] = title
        // date is a plain string and goes out in whatever format the caller set.
        data["date"] = date
        data["skuName"] = skuName
        data["skuId"] = skuId
        data["remark"] = remark
        data["linkUrl"] = linkUrl
        data["linkName"] = linkName
        param["data"] = data
        return param.toString()
    }

    /**
     * 申请日期
     *
     */
    var date: String? = null
    var remark: String? = null // 备注
    var linkUrl: String? = null
    var linkName: String? = null
    var skuName: String? = null //医嘱 skuname
    var skuId: String? = null // 医嘱 skuid
}
