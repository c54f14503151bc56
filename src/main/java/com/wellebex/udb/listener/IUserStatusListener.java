/*
 * Callback pair notified when a user logs in and logs out.
 */
package com.wellebex.udb.listener;

public interface IUserStatusListener {

    /**
     * 登录
     */
    void onLogin();

    /**
     * 退出登录
     */
    void onLogout();
}
