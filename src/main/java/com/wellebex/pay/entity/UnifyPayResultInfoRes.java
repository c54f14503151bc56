/*
 * Holds a single result message string, null until setResultMsg is called.
 */
package com.wellebex.pay.entity;

/**
 * 银联商务统一支付返回的交易结果
 */
public class UnifyPayResultInfoRes {
    private String resultMsg;

    public String getResultMsg() {
        return resultMsg;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }
}
