/*
 * Answers two checks: whether the running platform's API level is at least a given level, and
 * whether this process's pid and uid hold a named permission.
 */
package cn.zenbedex.android.device.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public final class PermissionHelper {

    private PermissionHelper() {
    }

    public static boolean isSdkAtLeast(int level) {
        return Build.VERSION.SDK_INT >= level;
    }

    public static boolean hasPermission(Context context, String permission) {
        // Checks against this process's own pid and uid, so the answer holds for this app
        // whichever context is passed.
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }
}
