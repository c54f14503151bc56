package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class PhoneTypeProvider
implements DeviceInfoCollector.Provider {
    final TelephonyManager telephonyManager;

    PhoneTypeProvider(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object get() {
        return this.telephonyManager.getPhoneType();
    }
}
