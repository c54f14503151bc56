/*
 * Reports the display width in pixels from the context's resources.
 */
package com.wellebex.garsario.camera.util;

import android.content.Context;

public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
