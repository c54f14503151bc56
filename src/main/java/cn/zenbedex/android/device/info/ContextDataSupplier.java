package cn.zenbedex.android.device.info;

import android.content.Context;

/**
 * Passes the stored context to DeviceInfoCollector.getBluetoothMac on every get; nothing is cached.
 */
final class ContextDataSupplier implements Suppliers.ThrowingSupplier {

    private Context context;

    private ContextDataSupplier(Context context) {
        this.context = context;
    }

    public static ContextDataSupplier create(Context context) {
        return new ContextDataSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getBluetoothMac(context);
    }
}
