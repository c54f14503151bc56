// Stand-in for the CCB pay SDK (not served): no CCB payment can be made here, so every pay or
// authorize call answers "not available" through the listener's onFailed.
package com.ccb.ccbnetpay.platform;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;

public abstract class Platform {
    public static final String NOT_AVAILABLE = "CCB pay is not available";

    public enum PayStyle { APP_OR_H5_PAY, APP_PAY, H5_PAY, UNION_PAY, WECHAT_PAY, ALI_PAY }

    protected CcbPayResultListener listener;

    public void pay() {
        if (listener != null) {
            listener.onFailed(NOT_AVAILABLE);
        }
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B, P>, P extends Platform> {
        protected Activity activity;
        protected CcbPayResultListener listener;
        protected String params;

        public B setActivity(Activity activity) {
            this.activity = activity;
            return (B) this;
        }

        public B setListener(CcbPayResultListener listener) {
            this.listener = listener;
            return (B) this;
        }

        public B setParams(String params) {
            this.params = params;
            return (B) this;
        }

        protected abstract P create();

        public P build() {
            P platform = create();
            platform.listener = listener;
            return platform;
        }
    }
}
