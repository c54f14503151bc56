/*
 * Supplies a SIM operator name via get() calling readSimOperatorName; which SIM it reflects
 * depends on the TelephonyManager instance passed in.
 */
package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class SecondSimOperatorNameReader implements DeviceInfoCollector.Provider {

    final TelephonyManager telephonyManager;

    SecondSimOperatorNameReader(TelephonyManager telephonyManager) {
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
