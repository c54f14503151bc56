package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkCountryIsoFallbackProvider
implements DeviceInfoCollector.Provider {
    final TelephonyManager telephonyManager;

    NetworkCountryIsoFallbackProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object get() {
        return this.getNetworkCountryIso();
    }

    public String getNetworkCountryIso() {
        return this.telephonyManager.getNetworkCountryIso();
    }
}
