/*
 * Converts the result of DhcpInfoHandler over the WifiManager to a String; a throw gives null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.wifi.WifiManager;

final class DhcpProbe {

    static Object collect(Context context, WifiManager wifiManager) {
        return DataCollector.collect(() -> String.valueOf(new DhcpInfoHandler(wifiManager).invoke()));
    }
}
