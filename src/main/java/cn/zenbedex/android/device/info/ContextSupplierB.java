/*
 * Stores a Context from create() and answers each get() by calling DeviceInfoCollector.getCpuFreq
 * with it, returning the result uncached.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextSupplierB implements DataCollector.ThrowingSupplier {

    private final Context appContext;

    private ContextSupplierB(Context context) {
        appContext = context;
    }

    static ContextSupplierB create(Context context) {
        return new ContextSupplierB(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getCpuFreq(appContext);
    }
}
