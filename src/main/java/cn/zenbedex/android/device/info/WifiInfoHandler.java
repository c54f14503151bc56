package cn.zenbedex.android.device.info;

import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class WifiInfoHandler implements InvokeHandler {
    final WifiManager wifiManager;

    WifiInfoHandler(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * Exceptions from the manager are not caught here and propagate out of invoke().
     */
    public WifiInfo getConnectionInfo() {
        return wifiManager.getConnectionInfo();
    }

    @Override
    public Object invoke() {
        return getConnectionInfo();
    }
}
