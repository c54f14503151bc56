/*
 * One shared stateless instance, created when the class loads, defers
 * `DeviceInfoCollector.getProcessInfo` until `get` runs.
 */
package cn.zenbedex.android.device.info;

final class SingletonProvider implements SafeInvoker.ThrowingSupplier {

    private static SingletonProvider instance = new SingletonProvider();

    @Override
    public Object get() {
        return DeviceInfoCollector.getProcessInfo();
    }

    static SingletonProvider getInstance() {
        return instance;
    }
}
