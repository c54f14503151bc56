package com.alibaba.security.realidentity;

import android.content.Context;

/** Stand-in for the Alibaba real-identity SDK (not served): verification ends as AUDIT_EXCEPTION. */
public class RPVerify {
    public static void init(Context context) {
    }

    public static void startByNative(Context context, String token, RPEventListener listener) {
        listener.onFinish(RPResult.AUDIT_EXCEPTION, "-1", RPResult.AUDIT_EXCEPTION.message);
    }
}
