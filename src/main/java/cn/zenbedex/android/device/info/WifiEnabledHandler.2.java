package cn.zenbedex.android.device.info;

import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class WifiEnabledHandler implements InvokeHandler {

    final WifiManager wifiManager;

    WifiEnabledHandler(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    public Boolean isWifiEnabled() {
        return wifiManager.isWifiEnabled();
    }

    @Override
    public Object invoke() {
        return isWifiEnabled();
    }
}
