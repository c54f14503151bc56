/*
 * Holds a numeric Long trade id, mregId, with insured, self-paid and total fees as Doubles.
 */
package com.wellebex.systemset.netbiz.response.register

class MedInsuRegPreRes {

    var mregId //：预约交易号
            : Long? = null
    var medicalFee //double：医保支付金额
            : Double? = null
    var selfFee //double：自费金额
            : Double? = null
    var totalFee //double：医院计算的总金额
            : Double? = null

}
