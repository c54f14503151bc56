/*
 * Supplier that returns DeviceInfoCollector's window info for a fixed Context and computes it
 * again on each get; instances come only from the static create factory.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextInfoProvider implements DataCollector.ThrowingSupplier {

    private final Context context;

    private ContextInfoProvider(Context context) {
        this.context = context;
    }

    static ContextInfoProvider create(Context context) {
        return new ContextInfoProvider(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getWindowInfo(context);
    }

}
