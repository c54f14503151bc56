/*
 * Reports the outcome of a supplementary-information submission as a status string and a prompt
 * message; this class does not interpret either value.
 */
package com.wellebex.systemset.netbiz.response;

public class InfoSuppleSubmitRes {

    /**
     * 提交状态
     */
    private String crtStatus;

    /**
     * 问题提示
     */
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
