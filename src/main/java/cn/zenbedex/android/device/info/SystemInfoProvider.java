package cn.zenbedex.android.device.info;

import android.content.Context;

final class SystemInfoProvider implements DataCollector.ThrowingSupplier {

    private Context context;

    private SystemInfoProvider(Context context) {
        this.context = context;
    }

    public static SystemInfoProvider create(Context context) {
        return new SystemInfoProvider(context);
    }

    /**
     * Each get call runs a fresh ShellBridge query with the context supplied to create.
     */
    @Override
    public Object get() {
        return ShellBridge.querySystemInfo(this.context);
    }
}
