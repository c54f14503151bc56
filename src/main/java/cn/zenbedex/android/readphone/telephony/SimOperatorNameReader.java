/*
 * Supplies the SIM operator name read from the TelephonyManager passed to the constructor,
 * returned by get() as an Object.
 */
package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class SimOperatorNameReader implements DeviceInfoCollector.Provider {

    final TelephonyManager telephonyManager;

    SimOperatorNameReader(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object get() {
        return readSimOperatorName();
    }

    public String readSimOperatorName() {
        return telephonyManager.getSimOperatorName();
    }
}
