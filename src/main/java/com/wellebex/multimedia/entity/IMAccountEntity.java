/*
 * Bean pairing an IM account name with its login token; the two strings are set and read
 * independently, with no checks.
 */
package com.wellebex.multimedia.entity;

/**
 * 云信 IM 的账号与登录 token
 */
public class IMAccountEntity {
    private String account;
    private String token;

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
