/*
 * Exposes one shared, stateless instance whose get returns DeviceInfoCollector.getSystemProp,
 * letting any Throwable it raises propagate to the caller.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.DataCollector.ThrowingSupplier;

final class SystemSupplier implements ThrowingSupplier {

    private static SystemSupplier INSTANCE = new SystemSupplier();

    static SystemSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getSystemProp();
    }
}
