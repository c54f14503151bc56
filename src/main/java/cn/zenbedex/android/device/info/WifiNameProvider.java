/*
 * Holds a context and WifiManager so DeviceInfoCollector.getWifiName runs lazily, either through
 * the ThrowingSupplier get or through the typed getWifiName.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.wifi.WifiManager;

final class WifiNameProvider implements Suppliers.ThrowingSupplier {

    private final Context context;

    private final WifiManager wifiManager;

    private WifiNameProvider(Context context, WifiManager wifiManager) {
        this.context = context;
        this.wifiManager = wifiManager;
    }

    static WifiNameProvider create(Context context, WifiManager wifiManager) {
        return new WifiNameProvider(context, wifiManager);
    }

    @Override
    public Object get() throws Throwable {
        return getWifiName();
    }

    /**
     * Gives callers a String-typed result. Get forwards here, so both paths share one lookup.
     */
    public String getWifiName() {
        return DeviceInfoCollector.getWifiName(context, wifiManager);
    }
}
