/*
 * Defers a memory-info lookup: the Context and ActivityManager captured at creation are passed
 * unchanged to DeviceInfoCollector.getMemInfo each time get() runs.
 */
package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.content.Context;

final class ActivityStateSupplier implements DataCollector.ThrowingSupplier {

    private final Context appContext;
    private final ActivityManager activityManager;

    private ActivityStateSupplier(Context context, ActivityManager manager) {
        appContext = context;
        activityManager = manager;
    }

    /**
     * The only way to build an instance, since the constructor is private; both arguments are
     * stored as given, with no null checks.
     */
    static ActivityStateSupplier create(Context context, ActivityManager manager) {
        return new ActivityStateSupplier(context, manager);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getMemInfo(appContext, activityManager);
    }

}
