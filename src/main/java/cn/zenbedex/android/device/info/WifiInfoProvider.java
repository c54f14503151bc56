/*
 * Adapts a WifiManager to the InvokeHandler interface. Invoke returns the manager's current
 * connection info, a WifiInfo of the type WifiSsidReader takes.
 */
package cn.zenbedex.android.device.info;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class WifiInfoProvider implements InvokeHandler {
    final WifiManager wifiManager;

    WifiInfoProvider(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public WifiInfo getWifiInfo() {
        return wifiManager.getConnectionInfo();
    }

    @Override
    public Object invoke() {
        return getWifiInfo();
    }
}
