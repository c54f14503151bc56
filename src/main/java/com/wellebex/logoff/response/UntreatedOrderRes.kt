package com.wellebex.logoff.response

/**
 * 未办业务
 */
data class UntreatedOrderRes(
    //产品名称
    var prdName: String? = null,
    //自然人姓名
    var personName: String? = null,
    //业务状态
    var statusShown: String? = null,
    //业务名称
    var bizName: String? = null,
    //业务金额
    var bizFee: Double? = null,
    //业务时间
    var bizTime: String? = null
)
