/*
 * Describes one unpaid prescription with doctor, hospital, patient and order identifiers; every
 * field is nullable and defaults to null.
 */
package com.wellebex.netbus.response.homepage.healthhelper

import java.io.Serializable

class UnpaidPurchaseRes : Serializable
{
    var bizType: Int? = null   //处方类型
    var docId: Long? = null   // 医生ID
    var depName : String ?= null //科室名称
    var docName: String? = null  //医生名
    // The comment sits between name and type, so the declaration continues on the next line.
    var opmFlag // 门诊标志
            : String? = null
    var diagResult: String? = null //  诊断结果
    var createTime // 开处方时间
            : String? = null
    var hosId: Long? = null //  医院ID
    var psType //处方类型
            : Int? = null
    var pcId // 处方号
            : Long? = null
    var pscriptId // 处方号
            : Long? = null
    var accPscriptId // 处方号
            : String? = null
    var pscriptIds //处方号列表
            : MutableList<Long>? = null
    var patId: Long? = null //  患者ID
    var accessCode // 支付时的错峰码
            : String? = null
    var orderNo: Long? = null // 订单编号
    var reviewStatus: Int? = null
}
