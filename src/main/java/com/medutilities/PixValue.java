package com.medutilities;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/** Screen metrics of the device and dp conversion. */
public class PixValue {
    public static final DisplayMetrics m = Resources.getSystem().getDisplayMetrics();
    public static final Dip dip = new Dip();

    public static class Dip {
        /** dp to pixels */
        public float valueOf(float dp) {
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, m);
        }
    }
}
