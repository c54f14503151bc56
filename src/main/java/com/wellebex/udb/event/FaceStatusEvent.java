/*
 * Event object holding a Boolean face-credential status, null until setStatus is called.
 */
package com.wellebex.udb.event;

/**
 * @Title: 人脸凭证状态
 */
public class FaceStatusEvent {

    //true 人脸凭证存在，false 人脸凭证不存在
    private Boolean status;

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
