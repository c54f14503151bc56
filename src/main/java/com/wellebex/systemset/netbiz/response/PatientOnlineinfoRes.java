/*
 * Holds a status and a message as two plain Strings with getters and setters, unchecked and null
 * until set.
 */
package com.wellebex.systemset.netbiz.response;

public class PatientOnlineinfoRes {
    private String crtStatus;
    private String tipMsg;

    public String getCrtStatus() {
        return crtStatus;
    }

    public String getTipMsg() {
        return tipMsg;
    }

    public void setCrtStatus(String crtStatus) {
        this.crtStatus = crtStatus;
    }

    public void setTipMsg(String tipMsg) {
        this.tipMsg = tipMsg;
    }
}
