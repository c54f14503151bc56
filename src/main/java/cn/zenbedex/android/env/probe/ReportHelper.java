package cn.zenbedex.android.env.probe;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import cn.zenbedex.android.core.reflect.SystemInfoReflector;
import cn.zenbedex.android.reflect.proxy.handler.ProxyRegistry;

public class ReportHelper {

    public static PackageInfo getPackageInfo(PackageManager packageManager, String packageName) {
        try {
            SystemInfoReflector reflector = (SystemInfoReflector) ProxyRegistry.get(decrypt("", 9));
            if (reflector != null) {
                return reflector.getPackageInfo(packageManager, packageName);
            }
        } catch (Exception e) {
        }

        return null;
    }

    public static String getValue() {
        SystemInfoReflector reflector = (SystemInfoReflector) ProxyRegistry.get(decrypt("", 52));
        String value = reflector == null ? null : reflector.getValue();
        return value == null ? "" : value;
    }

    public static String getAppName(Context context) {
        SystemInfoReflector reflector = (SystemInfoReflector) ProxyRegistry.get(decrypt("", 57));
        String value = reflector == null ? null : reflector.getAppName(context);
        return value == null ? "" : value;
    }

    public static String getProcessName(Context context, ActivityManager activityManager) {
        SystemInfoReflector reflector = (SystemInfoReflector) ProxyRegistry.get(decrypt("", 69));
        String value = reflector == null ? null : reflector.getProcessName(context, activityManager);
        return value == null ? "" : value;
    }

    private static String decrypt(String msg, int key) {
        try {
            int length = msg.length() / 2;
            char[] d = msg.toCharArray();
            byte[] b = new byte[length];
            String table = "";
            for (int i = 0; i < length; i++) {
                b[i] = (byte) ((table.indexOf(d[i * 2]) << 4) | table.indexOf(d[i * 2 + 1]));
            }
            byte k = (byte) (key ^ 0x5A);
            b[0] = (byte) (b[0] ^ 0x03);
            byte last = b[0];
            for (int i = 1; i < length; i++) {
                b[i] = (byte) (last ^ b[i] ^ k);
                last = b[i];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

}
