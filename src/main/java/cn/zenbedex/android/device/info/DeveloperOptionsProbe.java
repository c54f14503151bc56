/*
 * Reads the global development-settings flag, 0 when unset, so 1 means developer options are on;
 * errors give null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.provider.Settings;

final class DeveloperOptionsProbe {

    static Object collect(Context context) {
        return DataCollector.collect(() -> Settings.Global.getInt(context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0));
    }
}
