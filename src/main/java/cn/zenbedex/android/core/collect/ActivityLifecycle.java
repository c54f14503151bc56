/*
 * Tracks the class name of the most recently resumed activity in a static field; the other
 * callbacks do nothing.
 */
package cn.zenbedex.android.core.collect;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/** Registered once per process by the collector; it keeps the name of the activity in front. */
public class ActivityLifecycle implements Application.ActivityLifecycleCallbacks {

    /**
     * Volatile so other threads see the latest value; null until the first activity resumes after
     * registration, and it keeps the last name after that activity pauses.
     */
    public static volatile String resumed;

    @Override public void onActivityCreated(Activity activity, Bundle savedInstanceState) { }
    @Override public void onActivityStarted(Activity activity) { }
    @Override public void onActivityResumed(Activity activity) { resumed = activity.getClass().getName(); }
    @Override public void onActivityPaused(Activity activity) { }
    @Override public void onActivityStopped(Activity activity) { }
    @Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }
    @Override public void onActivityDestroyed(Activity activity) { }
}
