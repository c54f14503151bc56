/*
 * One shared, stateless supplier whose get asks DeviceInfoCollector for package names each time.
 * Any throwable propagates to the caller.
 */
package cn.zenbedex.android.device.info;

final class PackageValueSupplier implements Suppliers.ThrowingSupplier {


    private static PackageValueSupplier INSTANCE = new PackageValueSupplier();

    static PackageValueSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getPackageNames();
    }
}
