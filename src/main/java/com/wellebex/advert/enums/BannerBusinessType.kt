package com.wellebex.advert.enums

/**
 * No code value is attached, so a constant is identified only by its name or ordinal, and renaming
 * or reordering entries changes these.
 */
enum class BannerBusinessType {
    /**
     *  加号挂号页
     */
    QUEUE_UP,
    /**
     * 加号挂号页
     */
    RECOMMEND,
    /**
     * 服务包列表
     */
    SERVICE_PACKAGE,
    /**
     * 门诊缴费
     */
    OPM,
    /**
     * 自助挂号
     */
    REG,
    /**
     * 住院缴费
     */
    HOSPITALIZED_PAY,
    /**
     * 导诊问诊
     */
    TRIAGE_CONSULT,
    /**
     * 图文问诊
     */
    OL_CONS,
    /**
     * 远程机构列表转诊发起页面
     */
    INTERNET_TREATMENT,
    /**
     * 开/查处方图文处方落地页
     */
    PHA_PHOTO_TEXT,
    /**
     * 远程机构转诊页面
     */
    OL_TREAT,
    /**
     * 报告解读入口页面
     */
    REPORT_INTERPRET,
    /**
     * 服务包优选
     * 服务包问诊
     */
    SERVICE_PACKAGE_CONSULT,
    /**
     * 缴费页面新病历
     */
    CLINIC_PAY,
    /**
     * 缴费页面只查费
     */
    QUERY_FEE,
    /**
     * 住院缴费页面新病历
     */
    CREDIT_MED,
    /**
     * 住院缴费只查费
     */
    QUERY_SHEET,
    /**
     * 处方预览单
     */
    QUERY_PRES

}
