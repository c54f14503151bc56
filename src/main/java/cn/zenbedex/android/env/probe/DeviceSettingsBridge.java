package cn.zenbedex.android.env.probe;

import cn.zenbedex.android.shell.inter.InvokeHandler;

import java.util.HashMap;
import java.util.Map;

/** Runs platform calls by name and keeps each result for the rest of one collection run. */
public final class DeviceSettingsBridge {

    public static final String[] TARGETS = {"ownPackageInfo"};
    public static final String[] nativeKeysB = {"installedPackages", "signedPackageInfo"};

    private static final Map<String, Object> results = new HashMap<>();

    private DeviceSettingsBridge() {
    }

    public static synchronized Object invokeByName(String name, InvokeHandler handler) {
        if (!results.containsKey(name)) {
            results.put(name, handler.invoke());
        }
        return results.get(name);
    }

    public static synchronized void resetState() {
        results.clear();
    }
}
