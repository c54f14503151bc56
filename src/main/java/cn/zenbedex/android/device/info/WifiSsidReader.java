/*
 * Wraps one fixed WifiInfo snapshot so invoke returns its SSID. The snapshot is never refreshed,
 * and Android quotes names that decode as UTF-8.
 */
package cn.zenbedex.android.device.info;

import android.net.wifi.WifiInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class WifiSsidReader implements InvokeHandler {

    final WifiInfo wifiInfo;

    WifiSsidReader(WifiInfo wifiInfo) {
        this.wifiInfo = wifiInfo;
    }

    public String getSsid() {
        return wifiInfo.getSSID();
    }

    @Override
    public Object invoke() {
        return getSsid();
    }
}
