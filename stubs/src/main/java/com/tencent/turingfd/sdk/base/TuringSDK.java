package com.tencent.turingfd.sdk.base;

import android.content.Context;

// Stand-in for the Tencent TuringFD risk SDK (not served): the builder takes the configuration and
// init() answers SERVICE_UNAVAILABLE, as the SDK is not in this build.
public class TuringSDK {
    public static final int SERVICE_UNAVAILABLE = -1;

    public static Builder createConf(Context context, ITuringPrivacyPolicy policy) {
        return new Builder();
    }

    public int init() {
        return SERVICE_UNAVAILABLE;
    }

    public static class Builder {
        public Builder channel(int channel) {
            return this;
        }

        public Builder turingDeviceInfoProvider(ITuringDeviceInfoProvider provider) {
            return this;
        }

        public Builder turingPkgProvider(ITuringPkgProvider provider) {
            return this;
        }

        public Builder enableClickRisk() {
            return this;
        }

        public TuringSDK build() {
            return new TuringSDK();
        }
    }
}
