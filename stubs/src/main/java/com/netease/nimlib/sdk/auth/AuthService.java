// Stand-in for the NetEase NIM SDK class AuthService: logs the account in or out locally (no server) and tells the status observers.
package com.netease.nimlib.sdk.auth;

import android.text.TextUtils;
import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.netease.nimlib.sdk.auth.constant.LoginSyncStatus;

public class AuthService {
    private StatusCode status = StatusCode.UNLOGIN;
    private String account;

    public AbortableFuture<LoginInfo> login(LoginInfo info) {
        AuthServiceObserver observer = NIMClient.getService(AuthServiceObserver.class);
        // Only emptiness is checked here, so any non-empty token logs in; the real SDK has the
        // server verify the account and token.
        if (info == null || TextUtils.isEmpty(info.getAccount()) || TextUtils.isEmpty(info.getToken())) {
            setStatus(StatusCode.PWD_ERROR);
            return new AbortableFuture<>(302, null);
        }
        account = info.getAccount();
        setStatus(StatusCode.LOGINED);
        observer.sync.post(LoginSyncStatus.BEGIN_SYNC);
        observer.sync.post(LoginSyncStatus.SYNC_COMPLETED);
        return new AbortableFuture<>(200, info);
    }

    public void logout() {
        account = null;
        setStatus(StatusCode.UNLOGIN);
    }

    private void setStatus(StatusCode code) {
        status = code;
        NIMClient.getService(AuthServiceObserver.class).online.post(code);
    }

    public StatusCode getStatus() { return status; }

    public String getAccount() { return account; }
}
