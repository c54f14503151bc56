/*
 * Keeps the given Context and returns DeviceInfoCollector.getThreadCount for it whenever get() is
 * invoked, with no caching between calls.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextSupplierE implements DataCollector.ThrowingSupplier {

    private final Context appContext;

    private ContextSupplierE(Context context) {
        appContext = context;
    }

    static ContextSupplierE create(Context context) {
        return new ContextSupplierE(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getThreadCount(appContext);
    }
}
