// Stand-in for the chinaums unified pay plugin (not served): no payment can be made here, so every
// request answers the failure code 1003 with a message through the listener.
package com.chinaums.pppay.unify;

import android.content.Context;

public class UnifyPayPlugin {
    private UnifyPayListener listener;

    public static UnifyPayPlugin getInstance(Context context) {
        return new UnifyPayPlugin();
    }

    public void setListener(UnifyPayListener listener) {
        this.listener = listener;
    }

    public void sendPayRequest(UnifyPayRequest request) {
        if (listener != null) {
            listener.onResult("1003", "{\"resultMsg\":\"unified pay is not available\"}");
        }
    }
}
