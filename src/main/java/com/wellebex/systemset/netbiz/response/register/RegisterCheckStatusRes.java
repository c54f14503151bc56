/*
 * Holds a registration's queue status: a list of ButtonRes, an int status code with its display
 * name, the regId and a reserveFailReason text. The buttons list is stored by reference, not
 * copied.
 */
package com.wellebex.systemset.netbiz.response.register;

import java.util.List;

public class RegisterCheckStatusRes {

    private List<ButtonRes> buttons;
    /**
     * A primitive int, so it is 0 until set and cannot be null; an unset status looks the same as
     * a real 0.
     */
    private int queueStatus;
    private String queueStatusName;
    private String regId;
    private String reserveFailReason;

    public List<ButtonRes> getButtons() {
        return buttons;
    }

    public int getQueueStatus() {
        return queueStatus;
    }

    public String getQueueStatusName() {
        return queueStatusName;
    }

    public String getRegId() {
        return regId;
    }

    public String getReserveFailReason() {
        return reserveFailReason;
    }

    public void setButtons(List<ButtonRes> buttons) {
        this.buttons = buttons;
    }

    public void setQueueStatus(int queueStatus) {
        this.queueStatus = queueStatus;
    }

    public void setQueueStatusName(String queueStatusName) {
        this.queueStatusName = queueStatusName;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public void setReserveFailReason(String reserveFailReason) {
        this.reserveFailReason = reserveFailReason;
    }
}
