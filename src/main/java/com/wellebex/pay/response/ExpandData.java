/*
 * Holds only an app id string, null until setAppId is called.
 */
package com.wellebex.pay.response;

/**
 * 支付渠道扩展数据
 */
public class ExpandData {
    private String appId;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
