/*
 * Holds one pharmacy's stock and price result for a dispensing list. Every property is nullable
 * and starts as null, and quantities and prices are Strings, so callers must parse them before
 * doing arithmetic.
 */
package com.wellebex.multimedia.entity

/**
 * Class: PatFindSynthesizedPrescriptionDto
 * 配药单库存查询
 */
class PatFindSynthesizedPrescriptionDto {

    /**
     * 药房id
     */
    var ospId: Long? = null

    /**
     * 药房名称
     */
    var ospName: String? = null

    var dpardoId: Long? = null

    var tcmSingleDosageNum: String? = null

    var tcmOintmentPackUnit: String? = null

    /**
     * Like the other tcm fields, this is stored as text rather than as a number.
     */
    var tcmDose: String? = null

    var tcmOintmentPackSpec: String? = null

    /**
     * 数量
     */
    var count: String? = null

    /**
     * 有无库存
     */
    var status: Int? = null

    /**
     * 单价
     */
    var unitPrice: String? = null

    /**
     * 平台或者院方code
     */
    var hosId: String? = null

    /**
     * hos name
     */
    var hosName: String? = null

    /**
     * 处方分类
     */
    var rxOtcType: Int? = null

    /**
     * 计价方式
     */
    var pricingMethod: String? = null
}
