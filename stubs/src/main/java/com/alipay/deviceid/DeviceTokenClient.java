// Stand-in for the Alipay device-token SDK (not served): no device token can be had here, so every
// request answers an empty token with an error code.
package com.alipay.deviceid;

import android.content.Context;

public class DeviceTokenClient {
    public static final int CODE_UNAVAILABLE = -1;
    private static DeviceTokenClient instance;

    public interface InitResultListener {
        void a(String token, int code);
    }

    public static synchronized DeviceTokenClient getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceTokenClient();
        }
        return instance;
    }

    public void initToken(String appName, String appKey, InitResultListener listener) {
        if (listener != null) {
            listener.a("", CODE_UNAVAILABLE);
        }
    }
}
