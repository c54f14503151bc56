/*
 * Supplier that captures a Context at creation and calls `DeviceInfoCollector.getInstance` with it
 * only when SafeInvoker invokes `get`, so nothing is built earlier.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextProvider implements SafeInvoker.ThrowingSupplier {
    private final Context context;

    private ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getInstance(this.context);
    }

    static ContextProvider create(Context context) {
        return new ContextProvider(context);
    }
}
