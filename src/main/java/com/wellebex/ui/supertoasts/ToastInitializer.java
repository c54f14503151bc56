package com.wellebex.ui.supertoasts;

import android.app.Application;

import com.wellebex.core.util.ToastCompat;

/**
 * Sets up toasts at application start: the text size and the activity tracking of SuperToastHelper.
 */
public class ToastInitializer {

    public static void init(Application application) {
        ToastCompat.init(application);
        application.registerActivityLifecycleCallbacks(SuperToastHelper.getInstance());
    }
}
