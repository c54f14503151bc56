/*
 * Defers the DeviceInfoCollector report lookup for one context behind the ThrowingSupplier
 * interface.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

/**
 * get calls DeviceInfoCollector.getReportInfo with the context.
 */
final class ContextDataReader implements Suppliers.ThrowingSupplier {


    /**
     * Reused on every get. No result is cached, so each call rebuilds the report.
     */
    private Context context;

    private ContextDataReader(Context context) {
        this.context = context;
    }

    public static ContextDataReader create(Context context) {
        return new ContextDataReader(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getReportInfo(context);
    }
}
