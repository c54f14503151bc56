/*
 * Holds a prepaid balance and three support flags, each set and read through its own accessor with
 * no checks.
 */
package com.wellebex.pay.response;

/**
 * 预交金账户信息；支持标志 1 为支持
 */
public class PrepaymentInfoRes {
    /**
     * Boxed Double, so an unset balance is null rather than 0.0.
     */
    private Double accountBalance;
    private Integer supportBalance;
    private Integer supportPay;
    private Integer supportCharge;

    public Double getAccountBalance() {
        return accountBalance;
    }

    public void setAccountBalance(Double accountBalance) {
        this.accountBalance = accountBalance;
    }

    /**
     * Though named like a boolean check, this returns the Integer flag itself, so callers must
     * compare the value, for example against 1, and handle null.
     */
    public Integer isSupportBalance() {
        return supportBalance;
    }

    public void setSupportBalance(Integer supportBalance) {
        this.supportBalance = supportBalance;
    }

    public Integer isSupportPay() {
        return supportPay;
    }

    public void setSupportPay(Integer supportPay) {
        this.supportPay = supportPay;
    }

    public Integer isSupportCharge() {
        return supportCharge;
    }

    public void setSupportCharge(Integer supportCharge) {
        this.supportCharge = supportCharge;
    }
}
