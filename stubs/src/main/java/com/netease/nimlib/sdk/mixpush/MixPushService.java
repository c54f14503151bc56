// Stand-in for the NetEase NIM SDK class MixPushService: keeps the do-not-disturb window.
package com.netease.nimlib.sdk.mixpush;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.settings.model.NoDisturbConfig;

public class MixPushService {
    private NoDisturbConfig config = new NoDisturbConfig(false, "00:00", "00:00");

    public InvocationFuture<Void> setPushNoDisturbConfig(boolean open, String startTime, String stopTime) {
        config = new NoDisturbConfig(open, startTime, stopTime);
        return new InvocationFuture<>(200, null);
    }

    public NoDisturbConfig getPushNoDisturbConfig() {
        return config;
    }
}
