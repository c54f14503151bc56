/*
 * Response to creating a payment order; every field is a nullable var, so callers must null-check
 * before use.
 */
package com.wellebex.systemset.netbiz.response.pay

class CreatePayOrderRes {
  var  orderId:Long? = null //订单ID
  var  bizId:String? = null // 业务id
  var inPaymentNo:String? = null //院内id
  var outPaymentNo:String? = null //院外id
  var tradeStatus:String? = null //支付状态
  var sign:String? = null
  var channelProduct:String? = null //支付渠道
}
