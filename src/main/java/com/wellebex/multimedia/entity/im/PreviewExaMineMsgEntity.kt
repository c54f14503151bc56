/*
 * Serializes a message for viewing an examination or test sheet. toJsonString writes event and
 * classType at the top level, puts title, bizType, bizId and subBizType under a nested "data" map,
 * and returns the map's string form.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.sub.SubBaseCustomMessageEntity

/**
 * 查看检查检验单
 */
class PreviewExaMineMsgEntity: SubBaseCustomMessageEntity(){

    /**
     * bizType : ACT_VIDEO
     * bizId : 27
     * title : 检查检验通知
     */
    var bizType:String? = null
    var subBizType:String? = null
    var bizId:Long?=null

    override fun toJsonString(): String {
        var paramMap =  ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataParam =  ParamMap()
        dataParam.put("title", title)
        dataParam.put("bizType",bizType)
        // bizId is numeric, so it goes through putLong while the string fields use put.
        dataParam.putLong("bizId",bizId)
        dataParam.put("subBizType",subBizType)
        paramMap.put("data", dataParam)

        return paramMap.toString()
    }


}
