package com.wellebex.systemset.netbiz.response.register

/**
 * Every field defaults to null, so an unset amount or flag means unknown.
 */
class CanWindUpRes {
    /**
     * hasCheck : true
     * medicalFee : 1.0
     * selfFee : 1.0
     * totalFee : 1.0
     */
    var hasCheck //医院是否有检查的费用
            : Boolean? = null
    var bizId //：预约交易号
            : String? = null
    var medicalFee //：医保支付金额
            : Double? = null
    var selfFee //：自费金额
            : Double? = null
    var totalFee //：医院计算的总金额
            : Double? = null

}
