/*
 * A plain holder for the details of an issued medical order: patient, hospital, outpatient and
 * order ids, item and diagnosis text, and the IM type to push. It has no toJsonString override and
 * no logic.
 */
package com.wellebex.multimedia.entity.im

import com.wellebex.multimedia.entity.im.base.BaseCustomMessageEntity

/**
 * 开单信息
 */
class OpenMedicalOrderMsgEntity : BaseCustomMessageEntity() {

    var patCardNo: String? = null // 就诊卡号
    /**
     * The card type is an Int code whose values are not defined here.
     */
    var patCardType: Int? = null // 就诊卡类型
    var hosId: Long? = null // 医院id
    var pcId: Long? = null // 门诊 pcId
    var yzType: String? = null // 医嘱单类型编码
    var yzId: Long? = null // 医嘱单id
    var items: String? = null // 医嘱单项目
    var diagnoses: String? = null // 诊断
    var cyNo: String? = null // 处方号
    var pushImType: String? = null // 推送的IM类型
    var hosName:String? = null
    var title:String? = null
    var createTime:String? = null
    var patId:Long? = null
    var sysImStr:String? = null
}
