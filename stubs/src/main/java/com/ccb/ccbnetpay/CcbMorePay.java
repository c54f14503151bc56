// Stand-in for the CCB pay SDK (not served): no CCB payment can be made here, so pay answers onFailed.
package com.ccb.ccbnetpay;

import android.app.Activity;

import com.ccb.ccbnetpay.message.CcbPayResultListener;
import com.ccb.ccbnetpay.platform.Platform;

public class CcbMorePay {
    private static final CcbMorePay INSTANCE = new CcbMorePay();

    public static CcbMorePay getInstance() {
        return INSTANCE;
    }

    public void pay(Activity activity, String params, CcbPayResultListener listener) {
        if (listener != null) {
            listener.onFailed(Platform.NOT_AVAILABLE);
        }
    }
}
