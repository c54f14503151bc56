/*
 * Captures a Context together with the Wi-Fi, connectivity and telephony managers supplied by the
 * caller. When used as a DataCollector.ThrowingSupplier, get() returns
 * DeviceInfoCollector.getAllNetworkInfo over all four. The managers are passed in rather than
 * looked up here, so the caller decides which service instances the collector receives.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

final class HardwareInfoCallable
        implements DataCollector.ThrowingSupplier
{
    private final Context context;
    private final WifiManager wifiManager;
    private final ConnectivityManager connectivityManager;
    private final TelephonyManager telephonyManager;

    private HardwareInfoCallable(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager, TelephonyManager telephonyManager)
    {
        this.context = context;
        this.wifiManager = wifiManager;
        this.connectivityManager = connectivityManager;
        this.telephonyManager = telephonyManager;
    }

    /**
     * The arguments are stored unchanged and used only when get() runs.
     */
    static HardwareInfoCallable create(Context context, WifiManager wifiManager, ConnectivityManager connectivityManager, TelephonyManager telephonyManager)
    {
        return new HardwareInfoCallable(context, wifiManager, connectivityManager, telephonyManager);
    }

    @Override
    public Object get()
    {
        return DeviceInfoCollector.getAllNetworkInfo(this.context, this.wifiManager, this.connectivityManager, this.telephonyManager);
    }
}
