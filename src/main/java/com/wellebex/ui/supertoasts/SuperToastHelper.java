/*
 * Holds the one resumed activity in a static single instance and builds a SuperToast in its window
 * on demand. The lifecycle callbacks set the field on resume and clear it on pause. show reads the
 * field and does nothing when no activity is held or the held one is finishing.
 */
package com.wellebex.ui.supertoasts;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.wellebex.core.util.ToastCompat;

/**
 * Shows toasts as SuperToasts in the window of the resumed activity (used where system toasts are
 * blocked); it learns that activity from the lifecycle callbacks {@link ToastInitializer} registers.
 */
public class SuperToastHelper implements Application.ActivityLifecycleCallbacks {

    private static final SuperToastHelper instance = new SuperToastHelper();

    /**
     * Set by onActivityResumed and cleared by onActivityPaused only when the paused activity is
     * the one held, so a pause of some other activity never wipes it.
     */
    private Activity resumed;

    public static SuperToastHelper getInstance() {
        return instance;
    }

    public static void show(String text) {
        Activity activity = instance.resumed;
        // No toast appears while no activity is resumed, e.g. with the app in the background, or
        // while the held activity is finishing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        SuperToast toast = new SuperToast(activity);
        // COMPLEX_UNIT_PX makes the value from ToastCompat.getTextSize a size in pixels rather
        // than sp.
        toast.getTextView().setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, ToastCompat.getTextSize());
        toast.setTextColor(0xFFFFFFFF);
        toast.setText(text);
        toast.show();
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumed = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
