// Stand-in for the CCB pay SDK (not served): pays nothing, answers onFailed (see Platform).
package com.ccb.ccbnetpay.platform;

public class CcbPayUnionPlatform extends Platform {
    public static class Builder extends Platform.Builder<Builder, CcbPayUnionPlatform> {
        @Override
        protected CcbPayUnionPlatform create() {
            return new CcbPayUnionPlatform();
        }
    }
}
