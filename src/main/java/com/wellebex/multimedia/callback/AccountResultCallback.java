/*
 * Receives the loaded account; the default AccountCallback passes null here.
 */
package com.wellebex.multimedia.callback;

import com.wellebex.multimedia.entity.IMAccountEntity;

/**
 * 用户信息加载结果回调
 */
public interface AccountResultCallback {
    void onAccount(IMAccountEntity accountEntity);
}
