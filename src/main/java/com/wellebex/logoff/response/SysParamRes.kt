package com.wellebex.logoff.response

/**
 * 系统参数
 */
data class SysParamRes(
    //参数名称
    var paramName: String? = null,
    //参数编号
    var paramCode: String? = null,
    //参数值
    var paramValue: String? = null,
    //备注
    var paramRemark: String? = null
)
