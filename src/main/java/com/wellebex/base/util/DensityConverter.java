/*
 * Converts dp and sp to pixels and reports the screen size. It takes all of these from the system
 * Resources' display metrics, not from a given context. Some methods, such as dp2px and
 * screenWidth, are alias names that delegate to another method.
 */
package com.wellebex.base.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** dp/sp to pixels and the screen's size, from the system display metrics. */
public class DensityConverter {

    private static DisplayMetrics metrics() {
        return Resources.getSystem().getDisplayMetrics();
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5
        // pixels, which becomes 28.
        return (int) (dpToPxFloat(dp) + 0.5f);
    }

    public static int dp2px(float dp) {
        return dpToPx(dp);
    }

    public static float dpToPxFloat(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics());
    }

    public static int spToPx(float sp) {
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, metrics()) + 0.5f);
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int screenWidth() {
        return getScreenWidth();
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int getScreenShortSide() {
        // The smaller of width and height, which is the same in portrait and landscape.
        return Math.min(getScreenWidth(), getScreenHeight());
    }

    /** height of the navigation bar, 0 when the system declares none */
    public static int getNavigationBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the framework declares no such dimension.
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
