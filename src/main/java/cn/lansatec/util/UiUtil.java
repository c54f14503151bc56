/*
 * Converts dp to whole pixels with the system display density, rounding half up.
 */
package cn.lansatec.util;

import android.content.res.Resources;

public class UiUtil {
    public static int dip2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
