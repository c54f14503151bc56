/*
 * Pairs a payment success flag with the payment result data, which may be null.
 */
package com.wellebex.systemset.entity;

import com.wellebex.pay.entity.PayResultData;

public class PayResultEntity {
    private boolean isSuccess;
    private PayResultData payResultData;

    public PayResultEntity(boolean isSuccess, PayResultData payResultData) {
        this.isSuccess = isSuccess;
        this.payResultData = payResultData;
    }

    public PayResultData getPayResultData() {
        return payResultData;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    /**
     * Reports a cancel whenever no result data is present, so a null payResultData counts as
     * cancelled even when isSuccess is true.
     */
    public boolean isUserCancel() {
        return payResultData == null || payResultData.isUserCancel();
    }

    public void setPayResultData(PayResultData payResultData) {
        this.payResultData = payResultData;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
