/*
 * Supplies the network operator value from DeviceInfoCollector for the Context given to create;
 * the constructor is private, so create is the only way to build one.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class ContextDataProvider implements DataCollector.ThrowingSupplier {

    private Context context;

    private ContextDataProvider(Context context) {
        this.context = context;
    }

    public static ContextDataProvider create(Context context) {
        return new ContextDataProvider(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getNetworkOperator(this.context);
    }

}
