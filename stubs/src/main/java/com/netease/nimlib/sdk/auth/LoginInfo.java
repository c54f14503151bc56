// Stand-in for the NetEase NIM SDK class LoginInfo: account and token of a login.
package com.netease.nimlib.sdk.auth;

public class LoginInfo {
    private final String account;
    private final String token;

    public LoginInfo(String account, String token) {
        this.account = account;
        this.token = token;
    }

    public String getAccount() { return account; }

    public String getToken() { return token; }
}
