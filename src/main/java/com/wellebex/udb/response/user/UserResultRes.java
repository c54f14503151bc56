package com.wellebex.udb.response.user;

/** A yes/no answer of the account server (e.g. whether a phone number is registered). */
public class UserResultRes {
    private boolean flag;

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
