/*
 * Exposes the active network through InvokeHandler; invoke forwards to queryActiveNetworkInfo,
 * which reads ConnectivityManager on every call.
 */
package cn.zenbedex.android.device.info;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class ActiveNetworkProvider implements InvokeHandler {

    final ConnectivityManager connectivityManager;

    ActiveNetworkProvider(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public NetworkInfo queryActiveNetworkInfo() {
        // Can yield null when no network is connected, so callers of invoke must handle a null
        // result.
        return connectivityManager.getActiveNetworkInfo();
    }

    @Override
    public Object invoke() {
        return queryActiveNetworkInfo();
    }

}
