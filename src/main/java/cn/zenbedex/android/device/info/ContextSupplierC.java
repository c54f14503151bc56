/*
 * Binds a Context at construction so that get() can later return DeviceInfoCollector.getGpuInfo
 * for it, recomputed on every call.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextSupplierC implements DataCollector.ThrowingSupplier {

    private Context appContext;

    private ContextSupplierC(Context context) {
        this.appContext = context;
    }

    public static ContextSupplierC create(Context context) {
        return new ContextSupplierC(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getGpuInfo(appContext);
    }
}
