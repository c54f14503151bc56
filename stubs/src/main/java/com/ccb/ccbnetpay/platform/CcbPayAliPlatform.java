// Stand-in for the CCB pay SDK (not served): pays nothing, answers onFailed (see Platform).
package com.ccb.ccbnetpay.platform;

public class CcbPayAliPlatform extends Platform {
    public static class Builder extends Platform.Builder<Builder, CcbPayAliPlatform> {
        @Override
        protected CcbPayAliPlatform create() {
            return new CcbPayAliPlatform();
        }
    }
}
