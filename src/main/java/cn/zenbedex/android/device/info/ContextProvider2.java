package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextProvider2 implements DataCollector.ThrowingSupplier {
    private final Context context;

    private ContextProvider2(Context context) {
        this.context = context;
    }

    static ContextProvider2 create(Context context) {
        return new ContextProvider2(context);
    }

    /**
     * Each call queries the collector afresh with the stored context, and nothing is cached.
     */
    @Override
    public Object get() {
        return DeviceInfoCollector.getSecurityInfo(context);
    }
}
