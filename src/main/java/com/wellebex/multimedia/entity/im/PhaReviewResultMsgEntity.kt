/*
 * Builds the pharmacist review result message for a prescription. toJsonString nests the
 * prescription id, diagnosis, orders, review status and its description, consultation type and id,
 * and the inherited patId under data, beside event and classType.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.abs.param.ParamMap
import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 药师审核结果-发送消息model
 */
class PhaReviewResultMsgEntity : BaseCustomMessageEntity() {
    var pscriptId: Long? = null//处方id
    var diagResult: String? = null// 医生诊断
    var rp: String? = null// 开医嘱信息
    var reviewStatus: Int? = null//审核状态
    var reviewStatusDesc: String? = null//审核状态描述
    var consType: String? = null// 问诊类型
    var consId: Long? = null// 问诊ID
    var createTime: String? = null// 创建时间
    var psCategory: Int? = null//处方业务分类
    var accPscriptId: String? = null

    /**
     * 获取Json格式的字符串
     */
    override fun toJsonString(): String {
        val paramMap = ParamMap()
        paramMap.put("event", event)
        paramMap.put("classType", classType)
        val dataMap = ParamMap()
        // The ids are written with putLong and the review status with putInteger, so they keep
        // their number types in the JSON.
        dataMap.putLong("pscriptId", pscriptId)
        dataMap.put("diagResult", diagResult)
        dataMap.put("rp", rp)
        dataMap.putInteger("reviewStatus", reviewStatus)
        dataMap.put("reviewStatusDesc", reviewStatusDesc)
        dataMap.put("consType", consType)
        dataMap.putLong("consId", consId)
        dataMap.put("patId", patId)

        paramMap.put("data", dataMap)
        return paramMap.toString()
    }
}
