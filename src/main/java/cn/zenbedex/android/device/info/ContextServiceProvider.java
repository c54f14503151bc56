package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextServiceProvider implements DataCollector.ThrowingSupplier {
    private final Context context;

    private ContextServiceProvider(Context context) {
        this.context = context;
    }

    static ContextServiceProvider create(Context context) {
        return new ContextServiceProvider(context);
    }

    /**
     * Evaluated lazily: the collector runs only when get() is called, using the context captured
     * at creation.
     */
    @Override
    public Object get() {
        return DeviceInfoCollector.getInputInfo(context);
    }
}
