/*
 * Gathers package and process facts: package info and the app label through PackageManager, and
 * the process name either from the target class by reflection or by matching this pid among
 * running processes.
 */
package cn.zenbedex.android.core.reflect;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.zenbedex.android.core.Proxy2;

/** Process and package facts, from the platform class ProxyRegistry binds it to where it needs one. */
public class SystemInfoReflector extends Proxy2 {

    public SystemInfoReflector(Class target) {
        super(target);
    }

    public PackageInfo getPackageInfo(PackageManager packageManager, String packageName) {
        try {
            // Flags 0 ask for basic info only; an unknown package gives null.
            return packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The current process name, from the target's static currentProcessName(). */
    public String getValue() {
        try {
            // Any reflection failure, such as a missing method or a non-string result, gives null.
            return (String) call(null, "currentProcessName", new Class[0]);
        } catch (Exception e) {
            return null;
        }
    }

    public String getAppName(Context context) {
        // String.valueOf turns the label CharSequence into a String.
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getProcessName(Context context, ActivityManager activityManager) {
        // Scans the running processes for this app's pid; null when none matches.
        for (ActivityManager.RunningAppProcessInfo info : activityManager.getRunningAppProcesses()) {
            if (info.pid == android.os.Process.myPid()) {
                return info.processName;
            }
        }
        return null;
    }
}
