/*
 * Wraps a Context in a DataCollector.ThrowingSupplier whose get() defers to
 * DeviceInfoCollector.getActivityInfo, so the lookup runs only when the supplier is invoked.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class AppContextCallable
        implements DataCollector.ThrowingSupplier
{
    private final Context context;

    private AppContextCallable(Context context)
    {
        this.context = context;
    }

    static AppContextCallable create(Context context)
    {
        return new AppContextCallable(context);
    }

    @Override
    public Object get()
    {
        return DeviceInfoCollector.getActivityInfo(this.context);
    }
}
