package com.wellebex.logoff.enums

/**
 * 注销模块参数code
 */
enum class ParamCode(var code: String) {
    /**
     * 弹窗文案(注销失败)
     */
    POP_UPS_DESTROY_ACCOUNT_FAIL("POP_UPS_DESTROY_ACCOUNT_FAIL"),

    /**
     * 弹窗文案
     */
    POP_UPS_DESTROY_ACCOUNT("POP_UPS_DESTROY_ACCOUNT"),

    /**
     * 注销提醒
     */
    REMINDER_DESTROY_ACCOUNT("REMINDER_DESTROY_ACCOUNT"),

    /**
     * 注意事项
     */
    PRECAUTIONS_DESTROY_ACCOUNT("PRECAUTIONS_DESTROY_ACCOUNT");
}
