/*
 * Supplies the device's phone type from the TelephonyManager given at construction; get() forwards
 * to readPhoneType, which boxes the int as an Integer.
 */
package cn.zenbedex.android.readphone.telephony;

import android.telephony.TelephonyManager;

class PhoneTypeReader implements DeviceInfoCollector.Provider {

    final TelephonyManager telephonyManager;

    PhoneTypeReader(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    @Override
    public Object get() {
        return readPhoneType();
    }

    public Integer readPhoneType() {
        return telephonyManager.getPhoneType();
    }
}
