/*
 * Builds the surgery information custom message and turns it into JSON text for sending.
 * toJsonString writes the inherited event and classType at the top level and nests the inherited
 * title plus the surgery fields under a data object, so every field should be set before it is
 * called.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 手术信息-发送消息model
 */
class OperationInfoMsgEntity : SubBaseCustomMessageEntity() {
    var surgeryDate: String? = null//手术日期
    var docName: String? = null//手术医生
    var surgeryProgramName: String? = null//手术名称
    var surgeryRemark: String? = null//手术备注
    /**
     * Written with putInteger rather than put, so it goes out as a number, not as text.
     */
    var followType: Int? = null//手术后跟进类型
    var diagName: String? = null
    var expectDate: String? = null

    /**
     * 获取Json格式的字符串
     */
    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataMap = ParamMap()
        dataMap.put("title", title)
        dataMap.put("surgeryDate", surgeryDate)
        dataMap.put("docName", docName)
        dataMap.put("surgeryProgramName", surgeryProgramName)
        dataMap.put("surgeryRemark", surgeryRemark)
        dataMap.putInteger("followType", followType)
        dataMap.put("diagName", diagName)
        dataMap.put("expectDate", expectDate)

        paramMap.put("data", dataMap)
        return paramMap.toString()
    }
}
