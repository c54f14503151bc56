/*
 * Carries a recommended service package. toJsonString writes the inherited title, the package
 * name, price, description, doctor id, hospital id and consultation type under "data", next to
 * event and classType, and returns the JSON text.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 推荐服务单包
 */
class RecommendServiceBaseMsgEntity : SubBaseCustomMessageEntity(){
    /**
     *    {
     *      	"title": "[推荐服务]",
     * 	    "name": "电话问诊",
     * 	    "price": 0.01,
     *        "packDescription":"指定专家一次电话问诊",
     * 	    "docId": 161534835,
     * 	    "hosId": 161533943,
     * 	    "consType": "TEL"
     *    }
     */
    var name:String? = null
    var price:Double?  = null
    var packDescription:String? =null//套餐描述
    var docId:Long? = null
    var hosId:Long? = null
    var consType:String? = null//服务类型，TEL=电话问诊，ONLINE=线上图文问诊
    override fun toJsonString(): String {
        val paramMap =  ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataParam =  ParamMap()
        dataParam.put("title", title)
        dataParam.put("name",name)
        // price goes through putDouble and the two ids through putLong, matching the number-typed
        // values in the sample above, such as price 0.01 and docId 161534835.
        dataParam.putDouble("price",price)
        dataParam.put("packDescription",packDescription)
        dataParam.putLong("docId",docId)
        dataParam.putLong("hosId",hosId)
        dataParam.put("consType",consType)
        paramMap.put("data", dataParam)
        return paramMap.toString()
    }

}
