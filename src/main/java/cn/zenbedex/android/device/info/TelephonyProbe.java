/*
 * Hands DataCollector.collect the provider that TelephonyProvider.create builds from the context
 * and the TelephonyManager the caller passes.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.telephony.TelephonyManager;

final class TelephonyProbe {

    static Object collect(Context context, TelephonyManager telephonyManager) {
        return DataCollector.collect(TelephonyProvider.create(context, telephonyManager));
    }
}
