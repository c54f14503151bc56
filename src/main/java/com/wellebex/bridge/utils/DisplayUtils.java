/*
 * Reads the application's display metrics once, in a static initializer, and exposes the screen's
 * long and short sides plus conversions between pixels and dp or sp units, each rounded to an
 * integer.
 */
package com.wellebex.bridge.utils;

import android.content.Context;

import com.wellebex.core.app.AppManager;

public class DisplayUtils {
    private static final Context appContext;
    private static float density;
    private final static float scaledDensity;

    private static final int screenLongSide;
    private static final int screenShortSide;

    static {
        // Runs at class load, so AppManager must already hold the application before any member
        // here is first used.
        appContext = AppManager.getInstance().getApplication();
        density = appContext.getResources().getDisplayMetrics().density;
        scaledDensity = appContext.getResources().getDisplayMetrics().scaledDensity;

        int height = appContext.getResources().getDisplayMetrics().heightPixels;
        int width = appContext.getResources().getDisplayMetrics().widthPixels;
        // Orientation does not matter: a 1080x2340 display gives 2340 and 1080 whether held
        // upright or sideways.
        screenLongSide = Math.max(height, width);
        screenShortSide = Math.min(height, width);
    }

    private DisplayUtils() {
    }

    public static int getScreenLongSide() {
        return screenLongSide;
    }

    public static int getScreenShortSide() {
        return screenShortSide;
    }

    public static int pxToSp(float pxValue) {
        return (int) (pxValue / scaledDensity + 0.5f);
    }

    public static int spToPx(float spValue) {
        return (int) (spValue * scaledDensity + 0.5f);
    }

    public static float dpToPxFloat(float dpValue) {
        return (int) (density * dpValue + (dpValue >= 0 ? 1 : -1) * 0.5f);
    }

    public static int dpToPx(float dpValue) {
        // Adding or subtracting 0.5 by sign makes the truncating cast round away from zero:
        // density 2.75 and -3 dp give -8.25 - 0.5 = -8.75, which casts to -9.
        return (int) (density * dpValue + (dpValue >= 0 ? 1 : -1) * 0.5f);
    }

    public static int pxToDp(float pxValue) {
        return (int) (pxValue / density + (pxValue >= 0 ? 1 : -1) * 0.5f);
    }
}
