/*
 * Wraps a ConnectivityManager as an InvokeHandler: each invoke asks it afresh for the active
 * network's NetworkInfo, with no caching between calls.
 */
package cn.zenbedex.android.device.info;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class ActiveNetworkInfoHandler implements InvokeHandler {

    final ConnectivityManager connectivityManager;

    ActiveNetworkInfoHandler(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public NetworkInfo queryActiveNetworkInfo() {
        // Android returns null here when no network is active, and invoke passes that null
        // straight out.
        return connectivityManager.getActiveNetworkInfo();
    }

    @Override
    public Object invoke() {
        return queryActiveNetworkInfo();
    }
}
