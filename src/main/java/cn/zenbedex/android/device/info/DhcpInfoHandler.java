package cn.zenbedex.android.device.info;

import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class DhcpInfoHandler implements InvokeHandler {
    final WifiManager wifiManager;

    DhcpInfoHandler(WifiManager wifiManager) {
        this.wifiManager = wifiManager;
    }

    /**
     * Needs a non-null wifiManager. With a null one, invoke() throws NullPointerException instead
     * of returning null.
     */
    public DhcpInfo getDhcpInfo() {
        return wifiManager.getDhcpInfo();
    }

    @Override
    public Object invoke() {
        return getDhcpInfo();
    }
}
