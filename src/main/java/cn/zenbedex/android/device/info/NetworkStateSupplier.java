/*
 * Pairs a Context with a ConnectivityManager and, on each get(), passes both to
 * DeviceInfoCollector.getConnectivityInfo, returning its result directly.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.ConnectivityManager;

final class NetworkStateSupplier implements DataCollector.ThrowingSupplier {

    private final Context appContext;
    private final ConnectivityManager connectivityManager;

    private NetworkStateSupplier(Context context, ConnectivityManager manager) {
        appContext = context;
        connectivityManager = manager;
    }

    /**
     * Both arguments are kept as given; the manager is not derived from the context, so the caller
     * decides which ConnectivityManager is used.
     */
    static NetworkStateSupplier create(Context context, ConnectivityManager manager) {
        return new NetworkStateSupplier(context, manager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getConnectivityInfo(appContext, connectivityManager);
    }
}
