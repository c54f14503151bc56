/*
 * One shared, stateless instance reads display info from DeviceInfoCollector again on every get.
 * No context is needed.
 */
package cn.zenbedex.android.device.info;

final class DeviceValueSupplier implements Suppliers.ThrowingSupplier {

    private static DeviceValueSupplier INSTANCE = new DeviceValueSupplier();

    static DeviceValueSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getDisplayInfo();
    }
}
