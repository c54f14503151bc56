/*
 * Exposes whether Wi-Fi is enabled through InvokeHandler, reading WifiManager again on each
 * invoke.
 */
package cn.zenbedex.android.device.info;

import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class WifiStateProvider implements InvokeHandler {

    final WifiManager wifiManager;

    WifiStateProvider(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public Boolean queryWifiEnabled() {
        // The primitive result is autoboxed, so invoke returns Boolean.TRUE or Boolean.FALSE.
        return wifiManager.isWifiEnabled();
    }

    @Override
    public Object invoke() {
        return queryWifiEnabled();
    }

}
