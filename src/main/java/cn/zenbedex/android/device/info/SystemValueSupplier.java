/*
 * One shared, stateless instance returns DeviceInfoCollector's network type fresh on every get,
 * with no stored context or cache.
 */
package cn.zenbedex.android.device.info;

final class SystemValueSupplier implements Suppliers.ThrowingSupplier {

    private static SystemValueSupplier INSTANCE = new SystemValueSupplier();

    static SystemValueSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getNetType();
    }
}
