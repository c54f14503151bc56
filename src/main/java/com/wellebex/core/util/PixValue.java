/*
 * Holds the system display metrics, read once at class load, under two names, and converts dp to
 * pixels through the nested Dip.
 */
package com.wellebex.core.util;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Screen metrics of the device and dp conversion. */
public class PixValue {
    public static final DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
    public static final DisplayMetrics displayMetrics = m;
    public static final Dip dip = new Dip();

    public static int width() {
        return m.widthPixels;
    }

    public static int height() {
        return m.heightPixels;
    }

    public static class Dip {
        /** dp to pixels */
        public float valueOf(float dp) {
            // Multiplies by the density: at density 2.0, 10 dp gives 20 pixels.
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, m);
        }
    }
}
