/*
 * Exposes one shared, stateless instance whose get returns DeviceInfoCollector.getSerialNumber
 * each time it is called, with no caching between calls.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.DataCollector.ThrowingSupplier;

final class SerialSupplier implements ThrowingSupplier {

    private static SerialSupplier INSTANCE = new SerialSupplier();

    static SerialSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSerialNumber();
    }
}
