/*
 * Describes one prescribed medicine: its department, preparation and drug names, specification,
 * packing, price, usage and remark.
 */
package com.wellebex.multimedia.entity

/**
 * All fields start as null. The price is the only numeric field, a Double, while the packing count
 * is a String.
 */
class PrescriptionMedDetailRes {
    /**
     * 科室名称
     */
    var dpName:String? = null
    /**
     * 制剂名称
     */
    var medChemName:String? = null
    /**
     * 药物名称
     */
    var medName:String? = null
    /**
     * 规格
     */
    var medSpecificaions:String? = null
    /**
     * 包装单位
     */
    var minPackUnit:String? = null
    /**
     * 包装数量
     */
    var minPackNum:String? = null
    /**
     * 价格
     */
    var drugPrice:Double? = null
    /**
     * 用法
     */
    var medUsage:String? = null
    /**
     * 处方备注
     */
    var remark:String? = null
}
