/*
 * Binds a Context and a WifiManager when created and, on each get, asks
 * DeviceInfoCollector.getWifiRssi for a reading using both. Nothing is read at construction; every
 * call queries again. The caller must supply the WifiManager, because the class never obtains one
 * from the Context.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.device.info.DataCollector.ThrowingSupplier;

final class WifiSupplier implements ThrowingSupplier {

    private final Context context;

    private final WifiManager wifiManager;

    private WifiSupplier(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    static WifiSupplier create(Context context, WifiManager wifiManager) {
        return new WifiSupplier(context, wifiManager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getWifiRssi(context, wifiManager);
    }
}
