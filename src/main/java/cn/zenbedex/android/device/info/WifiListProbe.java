/*
 * Hands DataCollector.collect the provider that WifiNameProvider.create builds from the context
 * and the WifiManager the caller passes.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.wifi.WifiManager;

final class WifiListProbe {

    static Object collect(Context context, WifiManager wifiManager) {
        return DataCollector.collect(WifiNameProvider.create(context, wifiManager));
    }
}
