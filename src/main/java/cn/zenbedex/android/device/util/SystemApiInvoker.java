package cn.zenbedex.android.device.util;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/** Runs a package, connectivity or wifi manager call; the keys name the call for the caller's bookkeeping. */
public final class SystemApiInvoker {

    public static final String[] PACKAGE_API_KEYS = {"getPackageInfo", "getPackageInfoWithSignatures"};
    public static final String[] CONNECTIVITY_API_KEYS = {"getActiveNetworkInfo"};
    public static final String[] WIFI_API_KEYS = {"getConnectionInfo", "getDhcpInfo", "isWifiEnabled"};

    private SystemApiInvoker() {
    }

    public static Object invokePackageApi(String key, InvokeHandler call) {
        return call.invoke();
    }

    public static Object invokeConnectivityApi(String key, InvokeHandler call) {
        return call.invoke();
    }

    public static Object invokeWifiApi(String key, InvokeHandler call) {
        return call.invoke();
    }
}
