/*
 * Lists the business kinds a payment can belong to. Each kind carries a lower-case string value,
 * an integer code and a bizId that starts empty. Codes are written in mixed hex and decimal and
 * are not unique: OLT_VIDEO, CONSULT_APPLY_VIDEO and OTHER all use -1, so the code alone cannot
 * pick one constant.
 */
package com.wellebex.pay.enums;

/**
 * 付款业务类型
 */
public enum PayBizType {
    BARCODE_PAY("barcode_pay", 0x63, ""),
    SCAN_PAY("scan_pay", 0x62, ""),
    TRADE_TRANSFER("trade_transfer", 0x61, ""),
    BIZ_SCAN("biz_scan", 0x60, ""),
    AGG_SCAN_PAY("agg_scan_pay", 0x38, ""),
    PHARMACIST_CLINIC("pharmacist_clinic", 0x1d, ""),
    MEAL_CARD_RECHARGE("meal_card_recharge", 0x1c , ""),
    NETHOS_DIAGNOSIS("nethos_diagnosis", 0x1b, ""),
    PAID_ASK("paid_ask", 0x1a, ""),
    PAID_QA("paid_qa", 25, ""),
    PAID_COURSE("paid_course", 24, ""),
    MEDICAL_RECORD_COPY("medical_record_copy", 0x17, ""),
    CHARGE_COURSE("charge_course",0x16, ""),
    SPORT_PRES("sport_pres", 0x14, ""),
    PHARMACIST("pharmacist", 0x13, ""),
    CONSULT("consult", 18, ""), // 图文会话
    PARK_PAY("park_pay", 0x11, ""),
    CONSULT_DIAG("consult_diag", 0x10, ""), // 图文诊断费用
    REFERRAL("referral", 0x0f, ""),
    REVISIT("revisit", 12, ""),
    HEALTH_REG("health_reg", 0x0b, ""),
    THIRD_APP("third_app", 10, ""),
    WITHDRAW("withdraw", 9, ""),
    OL_DRUG("ol_drug", 7, ""),
    HIS_DRUG("his_drug", 6, ""),
    OL_DIAGNOSIS("ol_diagnosis", 5, ""),
    OLT_VIDEO("olt_video", -1,""),
    CONSULT_APPLY_VIDEO("consult_apply_video", -1, ""),
    RECHARGE("recharge", 4, ""),
    SELF_PAY("self_pay", 3, ""),
    GOODS("goods", 2, ""),
    REGISTER("register", 1, ""),
    REGISTER_TODAY("register_today", 35, ""),
    SERVICE_PACK("service_pack", 34, ""),
    SERVICE_PACK_CONSULT("service_pack_consult", 33, ""),
    WAITING_FOR_VISIT("waiting_for_visit", 30, ""),
    OTHER("other", -1, "");

    private String value;

    /**
     * Hex and decimal literals are mixed here; for example, 0x1a is 26, so PAID_ASK sits just
     * above PAID_QA at 25.
     */
    private int code;

    private String bizId;

    public String getBizId() {
        return bizId;
    }

    public int getCode() {
        return code;
    }

    public String getValue() {
        return value;
    }

    /**
     * bizId and value can be changed on the single shared enum instance, so a call such as
     * REGISTER.setBizId("x") is seen by every later reader of REGISTER in the process; code has no
     * setter and stays fixed.
     */
    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public void setValue(String value) {
        this.value = value;
    }
    PayBizType(String value, int code, String bizId) {
        this.value = value;
        this.code = code;
        this.bizId = bizId;
    }
}
