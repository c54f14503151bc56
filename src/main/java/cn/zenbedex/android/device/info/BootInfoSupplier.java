/*
 * Supplies boot information on demand by delegating each get call to
 * DeviceInfoCollector.getBootInfo, letting any Throwable it raises pass straight to the caller.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.DataCollector.ThrowingSupplier;

final class BootInfoSupplier implements ThrowingSupplier {

    private BootInfoSupplier() {
    }

    public static BootInfoSupplier create() {
        return new BootInfoSupplier();
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getBootInfo();
    }
}
