package cn.zenbedex.android.device.info;

import android.content.Context;

/**
 * Holds the given context and passes it to DeviceInfoCollector.getSensorNames on every get.
 */
final class ContextValueSupplier implements Suppliers.ThrowingSupplier {

    private Context context;

    private ContextValueSupplier(Context context) {
        this.context = context;
    }

    public static ContextValueSupplier create(Context context) {
        return new ContextValueSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSensorNames(context);
    }
}
