/*
 * Builds the JSON text for a message received when a prescription passes the review step.
 * toJsonString puts the inherited event and classType at the top level and nests the prescription
 * fields under a "data" map. Nothing is cached, so each call reflects the current field values.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 处方免查审核通过接收的消息体
 */
class PrescriptionCheckPassMsgEntity :BaseCustomMessageEntity(){
    var title: String?=null//处方标题
    var pscriptId: Long?=null//	处方/检验单id
    var yzType: Int?=null//	医嘱类别，0=处方，1=检验
    var yzName: String?=null//医嘱名称
    var status: Int?=null//处方状态
    var cyId: Long?=null//处方编号
    var cyNo: String?=null//	处方单号
    var accessCode: String?=null//	云资格码
    override fun toJsonString(): String {
        val paramMap =  ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)

        val dataParam =  ParamMap()
        dataParam.put("title", title)
        dataParam.putLong("pscriptId", pscriptId)
        // orderId is not declared here; it is read from the base entity and sent inside data
        // alongside this class's own fields.
        dataParam.put("orderId", orderId)
        dataParam.putInteger("yzType", yzType)
        dataParam.put("yzName", yzName)
        dataParam.putInteger("status", status)
        dataParam.putLong("cyId", cyId)
        dataParam.put("cyNo", cyNo)
        dataParam.put("accessCode", accessCode)


        paramMap.put("data", dataParam)

        return paramMap.toString()
    }
}
