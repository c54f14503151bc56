/*
 * Captures a Context once; each get() passes it to DeviceInfoCollector.getMountInfo and returns
 * that value without storing it.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextSupplierD implements DataCollector.ThrowingSupplier {

    private final Context appContext;

    private ContextSupplierD(Context context) {
        appContext = context;
    }

    public static ContextSupplierD create(Context context) {
        return new ContextSupplierD(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getMountInfo(appContext);
    }

}
