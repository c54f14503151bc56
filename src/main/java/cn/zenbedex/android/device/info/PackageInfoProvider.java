/*
 * Serves two roles over one Context: its get returns DeviceInfoCollector's Wi-Fi MAC value, and
 * its invoke returns this app's own PackageInfo, or null on failure.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

final class PackageInfoProvider implements DataCollector.ThrowingSupplier, InvokeHandler {

    private final Context context;

    private PackageInfoProvider(Context context) {
        this.context = context;
    }

    static PackageInfoProvider create(Context context) {
        return new PackageInfoProvider(context);
    }

    /**
     * Every get call runs a new DeviceInfoCollector query using the context fixed at construction.
     */
    @Override
    public Object get() {
        return DeviceInfoCollector.getWifiMac(context);
    }

    public PackageInfo getPackageInfo() {
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            // Looks up the Context's own package name with flags 0, so only the basic PackageInfo
            // fields are filled.
            return pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Object invoke() {
        return getPackageInfo();
    }

}
