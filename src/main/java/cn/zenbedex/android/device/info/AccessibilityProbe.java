/*
 * Reads the accessibility-enabled secure setting, 0 when unset; errors give null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.provider.Settings;

final class AccessibilityProbe {

    static Object collect(Context context) {
        return DataCollector.collect(() -> Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ACCESSIBILITY_ENABLED, 0));
    }
}
