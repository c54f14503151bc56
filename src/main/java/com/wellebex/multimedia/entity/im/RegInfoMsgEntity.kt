/*
 * Describes a newly booked registration. toJsonString puts the inherited patId and patName,
 * together with the department name, treatment date and time period, under "data", next to event
 * and classType, and returns the JSON text.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 新增挂号消息实体
 */
class RegInfoMsgEntity:BaseCustomMessageEntity() {
    var sectName: String? = null //科室名称
    var treatDate: String? = null//就诊日期
    var noonType: String? = null//就诊时段

    override fun toJsonString(): String {

        val paramMap =  ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataParam =  ParamMap()
        dataParam.put("patId", patId)
        dataParam.put("patName", patName)
        dataParam.put("sectName",sectName)
        dataParam.put("treatDate", treatDate)
        dataParam.put("noonType",noonType)
        paramMap.put("data", dataParam)
        return paramMap.toString()
    }
}
