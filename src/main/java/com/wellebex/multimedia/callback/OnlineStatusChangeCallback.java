package com.wellebex.multimedia.callback;

/**
 * 某个账号的在线状态变化
 */
public interface OnlineStatusChangeCallback {
    void onStatusChanged(String account, int status);
}
