/*
 * Wraps a Context and an ActivityManager so that DeviceInfoCollector.getActivityManagerInfo runs
 * later through the ThrowingSupplier interface, deferring collection until get is called.
 */
package cn.zenbedex.android.device.info;

import android.app.ActivityManager;
import android.content.Context;

final class ActivityManagerProvider implements Suppliers.ThrowingSupplier {

    private final Context context;
    private final ActivityManager activityManager;
    
    private ActivityManagerProvider(Context ctx, ActivityManager activityManager) {
        this.context = ctx;
        this.activityManager = activityManager;
    }

    static ActivityManagerProvider create(Context ctx,ActivityManager activityManager) {
        return new ActivityManagerProvider(ctx,activityManager);
    }
    
    @Override
    public Object get() {
        // Each call queries the collector again with the captured pair; no result is cached here.
        return DeviceInfoCollector.getActivityManagerInfo(context,activityManager);
    }

}
