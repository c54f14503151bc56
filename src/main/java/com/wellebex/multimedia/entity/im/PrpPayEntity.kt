/*
 * Builds the message that sends a renewed prescription to its payment page. toJsonString places
 * event and classType at the top level and puts the prescription id, category, access code and fee
 * identifiers under "data", then returns the JSON text.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 处方续方跳转缴费页消息体
 */
class PrpPayEntity : BaseCustomMessageEntity() {
    var pscriptId:Long? = null
    var psCategory:Int?=null
    var accessCode:String?=null
    var accPscriptId:String?=null
    var reviewStatusDesc:String?=null
    var accUnpaidFeeId:String?=null

    override fun toJsonString(): String {
        //得到消息数据
        var paramMap =  ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)

        val dataParam =  ParamMap()
        dataParam.putLong("pscriptId", pscriptId)
        // psCategory is an Int, hence putInteger; the Long id uses putLong and the string fields
        // use plain put.
        dataParam.putInteger("psCategory", psCategory)
        dataParam.put("accessCode", accessCode)
        dataParam.put("accPscriptId", accPscriptId)
        dataParam.put("reviewStatusDesc", reviewStatusDesc)
        dataParam.put("accUnpaidFeeId", accUnpaidFeeId)

        paramMap.put("data", dataParam)

        return paramMap.toString()
    }
}
