/*
 * Reads the active network through ConnectivityManager. isActive is true whenever getStatus
 * returns non-zero.
 */
package cn.zenbedex.android.util.probe;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Connectivity as StatusReceiver reports it: 0 offline, else the active network's type + 1. */
public final class StatusHelper {

    private StatusHelper() {
    }

    public static int getStatus(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // For example, a connected network of type 1 reports 2 and type 0 reports 1. No active
        // network, or one that is not connected, reports 0.
        return info != null && info.isConnected() ? info.getType() + 1 : 0;
    }

    public static boolean isActive(Context context) {
        return getStatus(context) != 0;
    }
}
