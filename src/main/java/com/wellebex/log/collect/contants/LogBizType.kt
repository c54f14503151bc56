/*
 * Business types for log collection, each with a numeric code and a display name. Codes run from 1
 * to 19, with -1 for DEFAULT. COST_QUERY and QUERY_FEE share one display name, so only the code
 * tells them apart.
 */
package com.wellebex.log.collect.contants

enum class LogBizType(val code: Int, val codeName: String) {
    MAIN(1,"主页"),
    REG(2,"挂号"),
    SERVICE_PACKAGE(3,"服务包"),
    OPM(4,"网上购药"),
    WISDOM_GUIDE(5,"智能导诊"),
    HOSPITALIZED_PAY(6,"住院预交金充值"),
    COST_QUERY(7,"费用查询"),
    TAKE_REPORT(8,"取报告单"),
    INTERNET_TREATMENT(9,"互联网诊疗"),
    PHA_PHOTO_TEXT(10,"药师门诊"),
    OL_TREAT(11,"线上门诊"),
    REPORT_INTERPRET(12,"报告解读"),
    MEDICAL_RECHARGE(13,"就诊卡充值"),
    CLINIC_PAY(14,"自助缴费"),
    QUERY_FEE(15,"费用查询"),
    CREDIT_MED(16,"信用就医"),
    QUERY_PRES(17,"查处方单"),
    ONLINE_DOCUMENTATION(18,"在线建档"),
    QUEUE_UP(19,"排队叫号"),
    DEFAULT(-1,"常规");
}
