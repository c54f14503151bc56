/*
 * Wraps a Context so that each get() call forwards it to DeviceInfoCollector.getScreenInfo and
 * returns that result as an Object.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextInfoSupplier implements DataCollector.ThrowingSupplier {

    private Context appContext;

    private ContextInfoSupplier(Context context) {
        this.appContext = context;
    }

    /**
     * A public factory; the constructor stays private.
     */
    public static ContextInfoSupplier create(final Context context) {
        return new ContextInfoSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getScreenInfo(appContext);
    }

}
