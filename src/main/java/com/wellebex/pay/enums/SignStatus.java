/*
 * Names the states of a signing contract and of its cancellation, each holding a stored string
 * value and a Chinese description for display.
 */
package com.wellebex.pay.enums;

/**
 * 签约状态
 */
public enum  SignStatus {
    WAIT_SIGN("wait_sign", "待签约"), //签约初始化-刚生成签约订单
    SIGN_FAILED("sign_failed", "签约失败"),
    SIGN_EXCEPTION("sign_exception", "签约异常"),
    SIGN_SUCCESS("sign_success", "签约成功"),
    SIGN_EXPIRED("sign_expired", "签约过期"),
    SIGN_RETURN_APPLY_SUCCESS("sign_return_apply_success", "解约申请成功"),
    SIGN_RETURN_FAILED("sign_return_failed", "解约失败"),
    SIGN_RETURN_EXCEPTION("sign_return_exception", "解约异常"),
    SIGN_RETURN_SUCCESS("sign_return_success", "解约成功");

    private String value;
    private String description;
    SignStatus(String value, String description) {
        this.value = value;
        this.description = description;
    }

    /**
     * Returns null both for a null value, which is checked first, and for any string that matches
     * no constant. The match is exact and case-sensitive: "sign_success" gives SIGN_SUCCESS, but
     * "SIGN_SUCCESS" gives null.
     */
    public static SignStatus getTradeSignStatusByValue(String value){
        if(value == null) return null;
        for(SignStatus signStatus : SignStatus.values()){
            if(signStatus.getValue().equals(value)) return signStatus;
        }
        return null;
    }

    public String getDescription() {
        return description;
    }

    public String getValue() {
        return value;
    }
}
