/*
 * Describes one drug purchase application with its patient, prescription and status fields,
 * nesting the requested drugs as DrugCatalogueVo entries and the related prescriptions as
 * PatFindSynthesizedPrescriptionDto entries.
 */
package com.wellebex.multimedia.entity

import java.util.Date

/**
 * Either list may be null as well as empty, and createTime is a java.util.Date, unlike the string
 * times in the consultation entity; pscriptId and newPscriptId are kept as separate fields.
 */
class DrugPurchaseApplicationRecordDTO {

    /**
     * 创建时间
     */
    var createTime: Date? = null

    /**
     * 购药申请记录ID
     */
    var dparId: Long? = null

    /**
     * 药品列表
     */
    var drugs: List<DrugCatalogueVo>? = null

    /**
     * 新处方ID
     */
    var newPscriptId: Long? = null

    /**
     * 综合处方列表
     */
    var ospList: List<PatFindSynthesizedPrescriptionDto>? = null

    /**
     * 患者ID
     */
    var patId: Long? = null

    /**
     * 患者姓名
     */
    var patName: String? = null

    /**
     * 结算方式
     */
    var settlementMode: Int? = null

    /**
     * 申请状态
     */
    var status: Int? = null

    /**
     * 机构Id
     */
    var hosId: Long? = null

    /**
     * 处方归属类别
     */
    var psCategory: Int? = null

    /**
     * 处方ID
     */
    var pscriptId: Long? = null

    /**
     * 处方状态
     */
    var pscriptStatus: Int? = null

    /**
     * 诊疗提示消息
     */
    var drugMessage: String? = null

    /**
     * 诊间业务场景
     */
    var scene: Int? = null

    /**
     * 发卡机构平台编码
     */
    var prdCode: String? = null

}
