/*
 * Holds two nullable flags, each null until set.
 */
package com.wellebex.systemset.netbiz.response.inquiry

class CheckUnPayOrderRes {
    var isHaveWaitPay:Boolean?=null
    var isHavePaidOrder:Boolean?=null

    /**
     * Kotlin names the generated setter setHavePaidOrder; this adds the setIsHavePaidOrder form.
     */
    fun setIsHavePaidOrder(isHavePaidOrder: Boolean?) {
        this.isHavePaidOrder = isHavePaidOrder
    }

    fun setIsHaveWaitPay(isHaveWaitPay: Boolean?) {
        this.isHaveWaitPay = isHaveWaitPay
    }
}
