package cn.zenbedex.android.device.info;

import android.content.Context;

/**
 * get calls ShellBridge.readPackage with the context, not contextData.
 */
final class ContextDataReader implements Suppliers.ThrowingSupplier {


    private Context context;

    private ContextDataReader(Context context) {
        this.context = context;
    }

    public static ContextDataReader create(Context context) {
        return new ContextDataReader(context);
    }

    @Override
    public Object get() {
        return ShellBridge.readPackage(context);
    }
}
