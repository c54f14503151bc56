/*
 * One shared, stateless instance returns DeviceInfoCollector's locale fresh on every get, with no
 * context or cached value.
 */
package cn.zenbedex.android.device.info;

final class RuntimeValueSupplier implements Suppliers.ThrowingSupplier {


    private static RuntimeValueSupplier INSTANCE = new RuntimeValueSupplier();

    static RuntimeValueSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getLocale();
    }
}
