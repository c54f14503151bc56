/*
 * Hands DataCollector.collect the supplier that ActivityStateSupplier.create builds from the
 * context and the caller's ActivityManager.
 */
package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.content.Context;

final class MemoryProbe {

    static Object collect(Context context, ActivityManager activityManager) {
        return DataCollector.collect(ActivityStateSupplier.create(context, activityManager));
    }
}
