package cn.zenbedex.android.device.info;

import android.content.Context;

final class SystemInfoProvider implements Suppliers.ThrowingSupplier {

    private final Context context;
    
    private SystemInfoProvider(Context context) {
        this.context = context;
    }

    static SystemInfoProvider create(Context context) {
        return new SystemInfoProvider(context);
    }
    
    @Override
    public Object get() {
        return DeviceInfoCollector.getSystemInfo(context);
    }
}
