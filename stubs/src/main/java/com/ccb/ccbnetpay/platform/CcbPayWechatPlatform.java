// Stand-in for the CCB pay SDK (not served): pays nothing, answers onFailed (see Platform).
package com.ccb.ccbnetpay.platform;

public class CcbPayWechatPlatform extends Platform {
    public static class Builder extends Platform.Builder<Builder, CcbPayWechatPlatform> {
        @Override
        protected CcbPayWechatPlatform create() {
            return new CcbPayWechatPlatform();
        }
    }
}
