package com.wellebex.udb.response.user;

/** How many times the account has logged in. */
public class UserLoginCountRes {
    private Integer count;

    public Integer getCount() {
        return count;
    }

    public void setCount(Integer count) {
        this.count = count;
    }
}
