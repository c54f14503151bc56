/*
 * Deprecated ActivityLifecycleCallbacks that counts lifecycle events across all activities to
 * answer whether the app is in the foreground or visible. When the last started activity stops, it
 * pushes the unread-message count. It counts only once registered with the Application.
 */
package com.wellebex.bridge.application;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.wellebex.bridge.utils.BridgeSettings;
import com.wellebex.bridge.utils.DataMaskUtil;
import com.wellebex.core.app.AppManager;

@Deprecated
public class LifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * Static counters that only grow; the state comes from comparing pairs. For example, two
     * resumes and one pause give 2 > 1, so the app is in the foreground.
     */
    private static int resumedCount;
    private static int pausedCount;
    private static int startedCount;
    private static int stoppedCount;
    /**
     * Per-instance running total. Starts of A and B make 2, stopping A makes 1, and stopping B
     * makes 0, which triggers onAppBackground.
     */
    private int startedActivities;

    private void onAppBackground(Activity activity){
        // Any Throwable is caught so a failing unread sync cannot escape the lifecycle callback.
        try {
            // 同步所有未读消息个数
            DataMaskUtil.updateUnreadCount(activity, BridgeSettings.countUnreadAllMessages());
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public static boolean isInForeground() {
        return resumedCount > pausedCount;
    }

    public static boolean isVisible() {
        return startedCount > stoppedCount;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        ++startedCount;
        startedActivities++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        pausedCount++;
        AppManager.getInstance().getLogger().log("application is in foreground: " + (resumedCount > pausedCount));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        ++stoppedCount;
        startedActivities--;
        if (startedActivities <= 0) {
            onAppBackground(activity);
        }
        AppManager.getInstance().getLogger().log("application is visible: " + (startedCount > stoppedCount));
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
