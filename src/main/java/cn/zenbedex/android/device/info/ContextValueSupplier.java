package cn.zenbedex.android.device.info;

import android.content.Context;

/**
 * Holds the given context and passes it to ShellBridge.contextValue on every get.
 */
final class ContextValueSupplier implements Suppliers.ThrowingSupplier {

    private Context context;

    private ContextValueSupplier(Context context) {
        this.context = context;
    }

    public static ContextValueSupplier create(Context context) {
        return new ContextValueSupplier(context);
    }

    @Override
    public Object get() {
        return ShellBridge.contextValue(context);
    }
}
