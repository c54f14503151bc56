/*
 * Hands DataCollector.collect the provider that ActivityManagerProvider.create builds from the
 * context and the ActivityManager the caller passes.
 */
package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.content.Context;

final class RunningAppProbe {

    static Object collect(Context context, ActivityManager activityManager) {
        return DataCollector.collect(ActivityManagerProvider.create(context, activityManager));
    }
}
