/*
 * Holds a Context and, as a DataCollector.ThrowingSupplier, returns
 * DeviceInfoCollector.getAndroidId for it each time get() is called, deferring that lookup until
 * then.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextCallable
        implements DataCollector.ThrowingSupplier
{
    private final Context context;

    private ContextCallable(Context context)
    {
        this.context = context;
    }

    static ContextCallable create(Context context)
    {
        return new ContextCallable(context);
    }

    @Override
    public Object get()
    {
        return DeviceInfoCollector.getAndroidId(this.context);
    }
}
