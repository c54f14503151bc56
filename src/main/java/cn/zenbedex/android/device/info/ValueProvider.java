package cn.zenbedex.android.device.info;

import android.content.Context;

final class ValueProvider implements DataCollector.ThrowingSupplier {

    private final Context context;

    private ValueProvider(Context context) {
        this.context = context;
    }

    static ValueProvider create(Context context) {
        return new ValueProvider(context);
    }

    /**
     * The collector call is not wrapped, so anything it throws reaches the caller of get().
     */
    @Override
    public Object get() throws Throwable {
        return getValue();
    }

    public Long getValue() {
        return DeviceInfoCollector.getUptime(context);
    }

}
