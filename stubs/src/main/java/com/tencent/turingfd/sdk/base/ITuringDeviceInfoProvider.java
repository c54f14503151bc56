package com.tencent.turingfd.sdk.base;

// Stand-in for the Tencent TuringFD risk SDK (not served).
public interface ITuringDeviceInfoProvider {
    String getImei();

    String getImsi();

    String getAndroidId();
}
