/*
 * Holds one verification-code record: a hospital id, a phone number, record ids, the code itself
 * and its send and valid-until times. Nothing here compares the code or checks that validTime
 * falls after sendTime; those checks are left to the callers.
 */
package com.wellebex.systemset.netbiz.response;

import java.util.Date;

public class SystemSetMsgVcode {
    private String hosId;
    private String phone;
    private String recId;
    /**
     * sendTime and validTime are mutable java.util.Date objects that the getters return directly,
     * so changing a returned Date also changes this record's state.
     */
    private Date sendTime;
    private Date validTime;
    private String vcode;
    private String vid;

    public String getHosId() {
        return hosId;
    }

    public String getPhone() {
        return phone;
    }

    public String getRecId() {
        return recId;
    }

    public Date getSendTime() {
        return sendTime;
    }

    public Date getValidTime() {
        return validTime;
    }

    public String getVcode() {
        return vcode;
    }

    public String getVid() {
        return vid;
    }

    public void setHosId(String hosId) {
        this.hosId = hosId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRecId(String recId) {
        this.recId = recId;
    }

    public void setSendTime(Date sendTime) {
        this.sendTime = sendTime;
    }

    public void setValidTime(Date validTime) {
        this.validTime = validTime;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }
}
