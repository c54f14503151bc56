/*
 * Holds no state; create() returns a new instance, and get() returns
 * DeviceInfoCollector.getManufacturer().
 */
package cn.zenbedex.android.device.info;

final class SimpleInfoSupplier implements DataCollector.ThrowingSupplier {

    private SimpleInfoSupplier() {
    }

    public static SimpleInfoSupplier create() {
        return new SimpleInfoSupplier();
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getManufacturer();
    }
}
