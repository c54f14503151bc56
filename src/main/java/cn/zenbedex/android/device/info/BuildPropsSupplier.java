/*
 * Captures a Context when created and, on each get, returns DeviceInfoCollector.getBuildProps for
 * that Context, so the lookup runs only when the supplier is actually invoked.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.DataCollector.ThrowingSupplier;

final class BuildPropsSupplier implements ThrowingSupplier {

    private final Context context;

    private BuildPropsSupplier(Context context) {
        this.context = context;
    }

    static BuildPropsSupplier create(Context context) {
        return new BuildPropsSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getBuildProps(context);
    }
}
