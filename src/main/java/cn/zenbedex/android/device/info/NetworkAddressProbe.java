/*
 * Hands DataCollector.collect the provider that NetworkStateProvider.create builds from the
 * context and the ConnectivityManager and WifiManager, which the caller passes through unchanged.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

final class NetworkAddressProbe {

    static Object collect(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        return DataCollector.collect(NetworkStateProvider.create(context, connectivityManager, wifiManager));
    }
}
