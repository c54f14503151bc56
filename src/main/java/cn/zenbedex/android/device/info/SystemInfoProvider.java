package cn.zenbedex.android.device.info;

import android.content.Context;

final class SystemInfoProvider implements DataCollector.ThrowingSupplier, Suppliers.ThrowingSupplier {

    private final Context context;

    private SystemInfoProvider(Context context) {
        this.context = context;
    }

    public static SystemInfoProvider create(Context context) {
        return new SystemInfoProvider(context);
    }

    /**
     * Each get call runs a fresh DeviceInfoCollector query with the context supplied to create.
     */
    @Override
    public Object get() {
        return DeviceInfoCollector.getMemory(this.context);
    }
}
