/*
 * Stores a Context and reports DeviceInfoCollector.isEmulator for it, through both get() and the
 * typed getFlag().
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class FlagSupplier implements DataCollector.ThrowingSupplier {

    private final Context appContext;

    private FlagSupplier(Context context) {
        appContext = context;
    }

    static FlagSupplier create(final Context context) {
        return new FlagSupplier(context);
    }

    @Override
    public Object get() throws Throwable {
        return getFlag();
    }

    /**
     * Returns a boxed Boolean; get() hands back the same value typed as Object, so callers of
     * get() must cast it.
     */
    public Boolean getFlag() {
        return DeviceInfoCollector.isEmulator(appContext);
    }

}
