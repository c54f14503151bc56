/*
 * Carries one drug catalogue entry, covering identifiers, names, packaging, dosage and splitting
 * settings, with every property nullable and starting as null. It holds data only: no method reads
 * or checks the values, so any agreement between the quantity and unit fields must be kept by
 * whatever code fills them.
 */
package com.wellebex.multimedia.entity

/**
 * Quantities and their units sit in separate fields, such as drugDosageNum with drugDosageUnit,
 * drugApperanceNum with drugApperanceUnit and minPackNum with minPackUnit, while drugDose is a
 * string; dismounting, dismountingFlag and dailyUseSplitFlag are plain Int values with no meaning
 * fixed here.
 */
class DrugCatalogueVo {

    /**
     * 医嘱类型
     */
    var type: Int? = null

    /**
     * 拆零基准包装单位拆分，（基准单位和最小拆零单位）允许拆零最小包装数
     */
    var dismountAllowMaxPkg: Int? = null

    /**
     * 药品性状单元
     */
    var drugApperanceUnit: String? = null

    /**
     * 处方标志
     */
    var rxOtcType: Int? = null

    /**
     * HIS药品编码--
     */
    var hisDrugCode: String? = null

    /**
     * 药品价格
     */
    var drugPrice: Double? = null

    /**
     * 药品批准文号
     */
    var drugLicenseNo: String? = null

    /**
     * 生产厂家
     */
    var drugManufaturer: String? = null

    /**
     * 地标药品ID
     */
    var relDrugCode: String? = null

    /**
     * 药品编码--地标医院药品编码
     */
    var drugCode: String? = null

    /**
     * 中药煎法名称
     */
    var decoctionMethodName: String? = null

    /**
     * 药品包装单位
     */
    var drugPackingUnit: String? = null

    /**
     * 剂量
     */
    var drugDose: String? = null

    /**
     * 默认用药频次编码
     */
    var defaultFrequencyCode: String? = null

    /**
     * 药品性状计量
     */
    var drugApperanceNum: Double? = null

    /**
     * 最小包装计量单位
     */
    var minPackUnit: String? = null

    /**
     * 药品剂量单位
     */
    var drugDosageUnit: String? = null

    /**
     * 是否拆零标志
     */
    var dismountingFlag: Int? = null

    /**
     * 是否允许拆零
     */
    var dismounting: Int? = null

    /**
     * 是否每日分开用药
     */
    var dailyUseSplitFlag: Int? = null

    /**
     * 药品化学名
     */
    var drugChemName: String? = null

    /**
     * 基药标识，基本药物目录的ID
     */
    var drugLibraryCode: String? = null

    /**
     * 药品剂量计量
     */
    var drugDosageNum: Double? = null

    /**
     * 药品ID--
     */
    var drugId: Long? = null

    /**
     * 用药明细ID
     */
    var dpId: Long? = null

    /**
     * 药品最小包装数量
     */
    var minPackNum: Int? = null

    /**
     * 药品规格
     */
    var drugSpec: String? = null

    /**
     * 药品商品名
     */
    var drugTradeName: String? = null

}
