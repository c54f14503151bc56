/*
 * Exposes one shared, stateless instance whose get returns DeviceInfoCollector.getSensorValues
 * each time it is called, with no caching between calls.
 */
package cn.zenbedex.android.device.info;

import cn.zenbedex.android.device.info.DataCollector.ThrowingSupplier;

final class SensorSupplier implements ThrowingSupplier {

    private static SensorSupplier INSTANCE = new SensorSupplier();

    static SensorSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSensorValues();
    }
}
