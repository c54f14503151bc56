/*
 * Hands DataCollector.collect the provider that WifiManagerProvider.create builds from the context
 * and the WifiManager the caller passes.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.wifi.WifiManager;

final class WifiProbe {

    static Object collect(Context context, WifiManager wifiManager) {
        return DataCollector.collect(WifiManagerProvider.create(context, wifiManager));
    }
}
