/*
 * Hands DataCollector.collect the callable that HardwareInfoCallable.create builds from the
 * context and three caller-supplied services. Note that the Wi-Fi manager is passed before the
 * connectivity manager here.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

final class NetworkStateProbe {

    static Object collect(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager, TelephonyManager telephonyManager) {
        return DataCollector.collect(HardwareInfoCallable.create(context, wifiManager, connectivityManager, telephonyManager));
    }
}
