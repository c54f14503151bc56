/*
 * Adapts `TelephonyManager.getPhoneCount` to the InvokeHandler interface, boxing the slot count as
 * the Object that `invoke` returns.
 */
package cn.zenbedex.android.device.info;

import android.telephony.TelephonyManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class PhoneCountHandler implements InvokeHandler {

    final TelephonyManager telephonyManager;

    PhoneCountHandler(TelephonyManager telephonyManager) {
        this.telephonyManager = telephonyManager;
    }

    public Integer getPhoneCount() {
        return this.telephonyManager.getPhoneCount();
    }

    @Override
    public Object invoke() {
        return this.getPhoneCount();
    }
}
