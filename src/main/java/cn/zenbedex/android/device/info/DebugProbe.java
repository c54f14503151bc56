/*
 * Runs the SettingsSupplier made from the context; failures give null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class DebugProbe {

    static Object collect(Context context) {
        return DataCollector.collect(SettingsSupplier.create(context));
    }
}
