package cn.zenbedex.android.device.info;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class DhcpInfoProvider implements InvokeHandler {
    final WifiManager wifiManager;

    DhcpInfoProvider(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * Does the same lookup as DhcpInfoHandler. The manager is not null-checked, and its exceptions
     * propagate from invoke().
     */
    public DhcpInfo getDhcpInfo() {
        return wifiManager.getDhcpInfo();
    }

    @Override
    public Object invoke() {
        return getDhcpInfo();
    }
}
