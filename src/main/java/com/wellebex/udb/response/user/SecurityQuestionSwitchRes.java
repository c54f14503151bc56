package com.wellebex.udb.response.user;

/** Whether the security questions are switched on for the account. */
public class SecurityQuestionSwitchRes {
    private String switchStatus;

    public String getSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(String switchStatus) {
        this.switchStatus = switchStatus;
    }
}
