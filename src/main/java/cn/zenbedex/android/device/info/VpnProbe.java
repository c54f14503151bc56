/*
 * Hands DataCollector.collect a lambda that is true only when the active network's capabilities
 * include the VPN transport. When no capabilities come back for the active network, the result is
 * false.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

final class VpnProbe {

    static Object collect(Context context) {
        return DataCollector.collect(() -> {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities caps = manager.getNetworkCapabilities(manager.getActiveNetwork());
            return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN);
        });
    }
}
