// Stand-in for the CCB pay SDK (not served): pays and authorizes nothing, answers onFailed (see Platform).
package com.ccb.ccbnetpay.platform;

public class CcbPayPlatform extends Platform {
    public void authorize() {
        pay();
    }

    public static class Builder extends Platform.Builder<Builder, CcbPayPlatform> {
        public Builder setPayStyle(PayStyle payStyle) {
            return this;
        }

        @Override
        protected CcbPayPlatform create() {
            return new CcbPayPlatform();
        }
    }
}
