/*
 * Holds a single sign status string, null until setSignStatus is called.
 */
package com.wellebex.pay.response;

/**
 * 信用付签约状态
 */
public class PayCreditSignRes {
    private String signStatus;

    public String getSignStatus() {
        return signStatus;
    }

    public void setSignStatus(String signStatus) {
        this.signStatus = signStatus;
    }
}
