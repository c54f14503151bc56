/*
 * Keeps a Context given at creation and, on each get, returns DeviceInfoCollector.getProp for it;
 * the value comes from getProp, whatever the class name suggests.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

import cn.zenbedex.android.device.info.DataCollector.ThrowingSupplier;

final class SettingsSupplier implements ThrowingSupplier {

    private Context context;

    private SettingsSupplier(Context context) {
        this.context = context;
    }

    public static SettingsSupplier create(Context context) {
        return new SettingsSupplier(context);
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getProp(context);
    }
}
