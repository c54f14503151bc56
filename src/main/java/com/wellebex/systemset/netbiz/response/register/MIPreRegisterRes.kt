/*
 * Holds a booking trade id plus insured, self-paid and total fees, each nullable.
 */
package com.wellebex.systemset.netbiz.response.register

class MIPreRegisterRes {

    var bizId //：预约交易号
            : String? = null
    var medicalFee //：医保支付金额
            : Double? = null
    var selfFee //：自费金额
            : Double? = null
    var totalFee //：医院计算的总金额
            : Double? = null
}
