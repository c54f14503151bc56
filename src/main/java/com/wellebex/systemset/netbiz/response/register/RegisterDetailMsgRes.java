/*
 * Carries the content and target number of a registration SMS, with smsConent as a String and
 * smsPhoneNo as a Long, both null until set.
 */
package com.wellebex.systemset.netbiz.response.register;

public class RegisterDetailMsgRes {
    private String smsConent;
    private Long smsPhoneNo;

    public String getSmsConent() {
        return this.smsConent;
    }

    public Long getSmsPhoneNo() {
        return this.smsPhoneNo;
    }

    public void setSmsConent(String smsConent) {
        this.smsConent = smsConent;
    }

    public void setSmsPhoneNo(Long smsPhoneNo) {
        this.smsPhoneNo = smsPhoneNo;
    }
}
