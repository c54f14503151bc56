package com.wellebex.systemset.netbiz.response.recharge

/**
 * 查询缴费详情接口
 */
class PayDetailRes(
    var accessPatId: String? = null, //java.lang.String
    var patCardType: Int? = null, //int
    var patCardTypeString: String? = null, //就诊卡类型 java.lang.String
    var patCardNo: String? = null, // 就诊卡号 java.lang.String
    var chargeTime: String? = null, // 缴费时间 java.lang.String
    var accessChargeId: String? = null, // 充值流水号 java.lang.String
    var channel: String? = null, // 支付渠道
    var channelText: String? = null, // 支付渠道文案
    var chargeFeeString: String? = null, // 充值金额 java.lang.String
    var balanceString: String? = null, // 返回金额 java.lang.String
    var payStatus: Int? = null, // 支付状态
    var orderStatus: Int? = null, // 状态
    var orderStatusText: String? = null, // 订单状态文案 java.lang.String
    var resultExplainText: String? = null, // 结果说明
    var receiptNoUrl: String? = null // 电子票据路径
)
