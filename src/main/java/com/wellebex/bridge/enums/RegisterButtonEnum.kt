package com.wellebex.bridge.enums

/**
 * 按钮枚举
 */
enum class RegisterButtonEnum(var buttonType: String, var buttonName: String, var buttonNameEn: String) {
    //再次预约
    BIZ_BUTTON_RE_REG("regAgain", "再次预约", "more appointment"),
    //支付
    BIZ_BUTTON_PAY("pay", "支付", "pay"),
    //取消预约
    BIZ_BUTTON_CANCEL("cancel", "取消预约", "cancel"),
    //退号
    BIZ_BUTTON_BOUNCE("bounce", "退号", "refund"),
    //删除
    BIZ_BUTTON_DELETE("delete", "删除", "delete"),
    //填写病史
    BIZ_BUTTON_CASE_HISTORY("caseHistory", "填写病史", "medical history"),
    //取消预约
    BIZ_BUTTON_CANCEL_QUEUE("cancelQueue", "取消预约", "cancelQueue"),
    //挂号记录
    BIZ_BUTTON_REG_HISTORY("regRecords", "挂号记录", "regRecords")
}
