/*
 * Describes a request to continue a prescription. toJsonString emits event and classType plus a
 * "data" map holding consId, bizType and patId.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 续方申请消息体
 */
class PrpContinutApplyEntity :BaseCustomMessageEntity(){
    /**
     * 处方id,新增处方单号
     */
    var consId:Long? = null
    var bizType:String? = null
    override fun toJsonString(): String {
        val paramMap =  ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)

        val dataParam =  ParamMap()
        dataParam.putLong("consId", consId)
        dataParam.put("bizType", bizType)
        // patId is not declared in this class; it is read from the base entity.
        dataParam.put("patId", patId)
        paramMap.put("data", dataParam)
        return paramMap.toString()
    }
}
