/*
 * Defers DeviceInfoCollector.getLanguage for a stored context behind the ThrowingSupplier
 * interface. Each get repeats the lookup, and any throwable it raises reaches the caller.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextSettingSupplier implements Suppliers.ThrowingSupplier {

    private Context context;

    private ContextSettingSupplier(Context context) {
        this.context = context;
    }

    public static ContextSettingSupplier create(Context context) {
        return new ContextSettingSupplier(context);
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getLanguage(context);
    }
}
