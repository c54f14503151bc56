package com.webank.faceaction.ui.component;

import android.app.Activity;

/** Stand-in for the WeBank SDK status bar helper (not served). */
public class StatusBarUtils {
    public static void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }
}
