// Stand-in for the NetEase NIM SDK class StatusCode: login status; PWD_ERROR when the account or token is empty.
package com.netease.nimlib.sdk;

public enum StatusCode {
    UNLOGIN(false), LOGINED(false), PWD_ERROR(true);

    private final boolean wontAutoLogin;

    StatusCode(boolean wontAutoLogin) {
        this.wontAutoLogin = wontAutoLogin;
    }

    public boolean wontAutoLogin() { return wontAutoLogin; }

    public boolean shouldReLogin() { return wontAutoLogin; }
}
