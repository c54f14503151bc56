/*
 * Exposes one shared, stateless instance whose get returns DeviceInfoCollector.getCpuCount;
 * despite the class name, the value supplied is the CPU count.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.DataCollector.ThrowingSupplier;

final class MemorySupplier implements ThrowingSupplier {

    private static MemorySupplier INSTANCE = new MemorySupplier();

    static MemorySupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getCpuCount();
    }
}
