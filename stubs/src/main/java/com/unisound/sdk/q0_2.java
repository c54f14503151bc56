// Plain stand-in for the Unisound wake-up engine (SDK not served): a device speech service; it never wakes and calls no listener.
package com.unisound.sdk;

import android.content.Context;

public class q0_2 {
    public q0_2(Context context, String appKey, String secret) {
    }

    public int q(String filePath) {
        return -1;
    }

    public void r(app.error.WakeupListener listener) {
    }

    public void t(String text) {
    }

    public void s(int option, Object value) {
    }

    public Object p(int option) {
        return null;
    }

    public void o() {
    }
}
