/*
 * Reports a cancellation as a primitive boolean result and an oregId string.
 */
package com.wellebex.systemset.netbiz.response.register;

public class RegisterCancelRes {
    /**
     * Because it is a primitive, cancelResult is false until set, so an unset result reads the
     * same as an explicit false.
     */
    private boolean cancelResult;
    private String oregId;

    public boolean getCancelResult() {
        return this.cancelResult;
    }

    public String getOregId() {
        return this.oregId;
    }

    public void setCancelResult(boolean cancelResult) {
        this.cancelResult = cancelResult;
    }

    public void setOregId(String oregId) {
        this.oregId = oregId;
    }
}
