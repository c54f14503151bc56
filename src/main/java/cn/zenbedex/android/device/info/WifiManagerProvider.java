/*
 * Captures a Context and a WifiManager and hands them to DeviceInfoCollector.getWifiInfo each time
 * get is called, so Wi-Fi details can be gathered lazily through the ThrowingSupplier interface.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.wifi.WifiManager;

final class WifiManagerProvider implements Suppliers.ThrowingSupplier {

    private final WifiManager wifiManager;
    private final Context context;
    
    private WifiManagerProvider(Context ctx,WifiManager wifiManager) {
        this.wifiManager = wifiManager;
        this.context = ctx;
    }

    public static WifiManagerProvider create(Context ctx,WifiManager wifiManager) {
        return new WifiManagerProvider(ctx,wifiManager);
    }
    
    @Override
    public Object get() {
        // Nothing is cached, so repeated calls query the collector again with the same captured
        // pair.
        return DeviceInfoCollector.getWifiInfo(context,wifiManager);
    }

}
