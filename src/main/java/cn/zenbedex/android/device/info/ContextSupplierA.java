/*
 * Keeps a Context fixed at creation and, whenever get() is called, returns the result of
 * DeviceInfoCollector.getCpuInfo for that context.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextSupplierA implements DataCollector.ThrowingSupplier {

    private final Context appContext;

    private ContextSupplierA(final Context context) {
        appContext = context;
    }

    static ContextSupplierA create(Context context) {
        return new ContextSupplierA(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getCpuInfo(appContext);
    }
}
