/*
 * Reads the DebugVersionName string from the application's manifest meta-data through the package
 * manager, and returns null when the package lookup fails.
 */
package com.wellebex.user.utils;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.wellebex.core.app.AppManager;

/**
 * 获取清单中配置的 DebugVersionName
 */
public class DebugVersionUtils {
    public static String getDebugVersionName() {
        String DebugVersionName = null;

        Application application = AppManager.getInstance().getApplication();
        try {
            ApplicationInfo applicationInfo = application.getPackageManager()
                    .getApplicationInfo(application.getPackageName(), PackageManager.GET_META_DATA);
            DebugVersionName = applicationInfo.metaData.getString("DebugVersionName");
        } catch (PackageManager.NameNotFoundException e) {
            // A failed lookup only prints the trace, so the method returns null.
            e.printStackTrace();
        }
        return DebugVersionName;
    }
}
