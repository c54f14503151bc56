/*
 * Hands DataCollector.collect a lambda that reads the default ringtone entry of the system
 * settings through this context's content resolver.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.provider.Settings;

final class RingtoneProbe {

    static Object collect(Context context) {
        return DataCollector.collect(() -> Settings.System.getString(context.getContentResolver(), Settings.System.RINGTONE));
    }
}
