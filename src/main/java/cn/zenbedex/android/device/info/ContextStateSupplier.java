/*
 * Holds a Context and, on every get(), hands it to DeviceInfoCollector.getSimState and returns
 * whatever that yields; nothing is cached, so each call invokes getSimState again.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextStateSupplier implements DataCollector.ThrowingSupplier {

    private Context appContext;

    private ContextStateSupplier(final Context context) {
        this.appContext = context;
    }

    public static ContextStateSupplier create(final Context context) {
        return new ContextStateSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSimState(appContext);
    }
}
