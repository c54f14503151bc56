/*
 * Lists the custom tracking pages, each constant carrying a Chinese label read through getDesCha;
 * they span advance registration, same-day registration, report lookup and self-service payment
 * screens.
 */
package com.wellebex.base.contants;

/**
 *  自定义埋点 页面_名称
 */
public enum BuryPointPage {
    /** 首页-页面 */
    HOMEPAGE("首页"),
    /** 预约挂号-选择医院列表 */
    REG_HOS_LIST_PAGE("预约挂号-医院列表页"),
    /** 预约挂号-选择科室列表 */
    REG_DEPT_LIST_PAGE("预约挂号-科室列表页"),
    /** 预约挂号-医生列表 */
    REG_DOC_LIST_PAGE("预约挂号-医生列表页"),
    /** 预约挂号-医生号源列表 */
    REG_DOC_SOURCE_LIST_PAGE("预约挂号-医生号源页"),
    /** 预约挂号-医生号源详情 */
    REG_DOC_SOURCE_DETAIL_PAGE("预约挂号-医生号源详情"),
    /** 预约挂号-预约确认 */
    REG_CONFIRM_PAGE("预约挂号-确认预约页"),


    /** 今日挂号-选择医院列表 */
    DAY_REG_HOS_LIST_PAGE("今日挂号-医院列表页"),
    /** 今日挂号-选择科室列表 */
    DAY_REG_DEPT_LIST_PAGE("今日挂号-科室列表页"),
    /** 今日挂号-医生列表 */
    DAY_REG_DOC_LIST_PAGE("今日挂号-医生列表页"),
    /** 今日挂号-医生号源列表 */
    DAY_REG_DOC_SOURCE_LIST_PAGE("今日挂号-医生号源页"),
    /** 今日挂号-医生号源详情 */
    DAY_REG_DOC_SOURCE_DETAIL_PAGE("今日挂号-医生号源详情"),
    /** 今日挂号-预约确认 */
    DAY_REG_CONFIRM_PAGE("今日挂号-确认预约页"),
    /** 报告查询-选择医院 */
    QUERY_REPORT_SELECT_HOS_PAGE("报告查询-选择医院"),
    /** 报告查询-检验单 */
    QUERY_REPORT_JY_PAGE("报告查询-检验单"),
    /** 报告查询-检查单 */
    QUERY_REPORT_JC_PAGE("报告查询-检查单"),


    /** 自助缴费-选择医院 */
    SELFPAY_SELECT_HOS_PAGE("自助缴费-选择医院"),
    /** 自助缴费-待缴费单 */
    SELFPAY_UNPAID_PAGE("自助缴费-待缴费单"),
    /** 自助缴费-全部已创建订单 */
    SELFPAY_ALL_CREATED_PAGE("自助缴费-全部已创建订单");

    /**
     * Label passed to the constructor; it is package-visible and not final, so it can be changed
     * after the constant is created.
     */
    String desCha;

    BuryPointPage(String desCha) {
        this.desCha = desCha;
    }

    public String getDesCha() {
        return desCha;
    }

    /**
     * Enum constants are single shared instances, so a new label set here is seen by every caller
     * for the rest of the process.
     */
    public void setDesCha(String desCha) {
        this.desCha = desCha;
    }
}
