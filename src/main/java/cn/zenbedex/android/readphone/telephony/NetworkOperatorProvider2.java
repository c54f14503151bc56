package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class NetworkOperatorProvider2
implements DeviceInfoCollector.Provider {
    final TelephonyManager telephonyManager;

    NetworkOperatorProvider2(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object get() {
        return this.getNetworkOperator();
    }

    public String getNetworkOperator() {
        return this.telephonyManager.getNetworkOperator();
    }
}
