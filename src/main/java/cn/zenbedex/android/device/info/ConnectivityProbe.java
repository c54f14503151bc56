/*
 * Collects network state from a NetworkStateSupplier built on the given ConnectivityManager;
 * failures give null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.ConnectivityManager;

final class ConnectivityProbe {

    static Object collect(Context context, ConnectivityManager connectivityManager) {
        return DataCollector.collect(NetworkStateSupplier.create(context, connectivityManager));
    }
}
