/*
 * Carries the registration id of an online consultation order as a boxed Long, null until set.
 */
package com.wellebex.systemset.netbiz.response.inquiry;

/**
 * 在线问诊下单结果
 */
public class OnlineRegResultRes {
    private Long regId;

    public Long getRegId() {
        return regId;
    }

    public void setRegId(Long regId) {
        this.regId = regId;
    }
}
