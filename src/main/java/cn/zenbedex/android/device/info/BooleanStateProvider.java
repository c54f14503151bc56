/*
 * Defers a root check on the captured Context behind the ThrowingSupplier interface and returns
 * the collector's Boolean result from get.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class BooleanStateProvider implements Suppliers.ThrowingSupplier {
    private Context context;
    
    private BooleanStateProvider(Context ctx) {
        this.context = ctx;
    }
    
    public static BooleanStateProvider create(Context ctx) {
        return new BooleanStateProvider(ctx);
    }

    @Override
    public Object get() throws Throwable {
        return getState();
    }
    
    /**
     * get delegates here, so both entry points run the same check on every call, with no caching.
     */
    public Boolean getState() {
        return DeviceInfoCollector.hasRoot(context);
    }
}
