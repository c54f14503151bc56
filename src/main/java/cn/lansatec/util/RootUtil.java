package cn.lansatec.util;

import android.content.Context;

import java.io.File;

public class RootUtil {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    /** 1 when a su binary or Superuser app is found (the device is rooted), else 0. */
    public static float getDeviceRiskScore(Context context, boolean checkBusyBox) {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return 1f;
            }
        }
        return checkBusyBox && new File("/system/xbin/busybox").exists() ? 1f : 0f;
    }
}
