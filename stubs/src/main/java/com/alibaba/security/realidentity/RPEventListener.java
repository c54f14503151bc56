package com.alibaba.security.realidentity;

/** Stand-in for the Alibaba real-identity SDK (not served). */
public abstract class RPEventListener {
    public abstract void onFinish(RPResult result, String code, String msg);
}
