/*
 * Event object pairing a Boolean success flag with the verification type it concerns, both given
 * at construction and changeable afterwards.
 */
package com.wellebex.udb.event;

import com.wellebex.udb.enums.SecurityVerifyTypeEnum;

/**
 * 关闭Activity事件
 */
public class FinishActivityEvent {

    private Boolean success;
    /**
     * Any SecurityVerifyTypeEnum constant may be stored here, including NONE, and the constructor
     * does not reject null.
     */
    private SecurityVerifyTypeEnum verifyType;

    public FinishActivityEvent(Boolean success, SecurityVerifyTypeEnum type) {
        this.success = success;
        this.verifyType = type;
    }

    public Boolean getSuccess() {
        return success;
    }

    public SecurityVerifyTypeEnum getVerifyType() {
        return verifyType;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setVerifyType(SecurityVerifyTypeEnum verifyType) {
        this.verifyType = verifyType;
    }
}
