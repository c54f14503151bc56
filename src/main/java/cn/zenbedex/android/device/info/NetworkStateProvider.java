/*
 * Defers the network info lookup in DeviceInfoCollector until get is called, and repeats it on
 * every call because nothing is cached here.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

/**
 * Keeps the context and both managers together so they can go to DeviceInfoCollector.getNetworkInfo on each
 * get.
 */
final class NetworkStateProvider implements Suppliers.ThrowingSupplier {

    private Context context;

    private ConnectivityManager connectivityManager;

    private WifiManager wifiManager;

    private NetworkStateProvider(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        this.context = context;
        this.connectivityManager = connectivityManager;
        this.wifiManager = wifiManager;
    }

    /**
     * The managers are taken as given rather than looked up from the context, so callers choose
     * which service instances are used. None is checked for null here.
     */
    static NetworkStateProvider create(Context context, ConnectivityManager connectivityManager, WifiManager wifiManager) {
        return new NetworkStateProvider(context, connectivityManager, wifiManager);
    }

    @Override
    public Object get() {
        // Passes all three in constructor order. Unlike some sibling suppliers, this get declares
        // no checked exception.
        return DeviceInfoCollector.getNetworkInfo(context, connectivityManager, wifiManager);
    }
}
