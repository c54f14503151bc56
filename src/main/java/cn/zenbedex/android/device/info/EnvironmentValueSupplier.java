/*
 * One shared, stateless supplier whose get reads the timezone from DeviceInfoCollector each time.
 * Any throwable escapes to the caller.
 */
package cn.zenbedex.android.device.info;

final class EnvironmentValueSupplier implements Suppliers.ThrowingSupplier {


    private static EnvironmentValueSupplier INSTANCE = new EnvironmentValueSupplier();

    static EnvironmentValueSupplier getInstance() {
        return INSTANCE;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getTimezone();
    }
}
