/*
 * Finds this process's name by matching its pid among the running app processes. If that fails, it
 * falls back to the application's default process name.
 */
package cn.zenbedex.android.shell.common;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

/** The name of the process this code runs in. */
public final class ProcessHelper {

    private ProcessHelper() {
    }

    public static String getCurrentProcessName(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager != null && manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info.processName;
                }
            }
        }
        // Reached when the manager or the process list is missing, or when no entry matches. A
        // secondary process then gets the main process name.
        return context.getApplicationInfo().processName;
    }
}
