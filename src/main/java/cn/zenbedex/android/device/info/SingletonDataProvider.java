/*
 * Stateless supplier of DeviceInfoCollector's country value, shared as one eagerly created
 * instance returned by getInstance.
 */
package cn.zenbedex.android.device.info;

final class SingletonDataProvider
        implements DataCollector.ThrowingSupplier {
    private static SingletonDataProvider instance = new SingletonDataProvider();

    static SingletonDataProvider getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getCountry();
    }
}
