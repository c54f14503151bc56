/*
 * Exposes DeviceInfoCollector.getDevice as a ThrowingSupplier through one shared instance that
 * needs no context and is created when the class loads.
 */
package cn.zenbedex.android.device.info;

final class DeviceInfoProvider  implements Suppliers.ThrowingSupplier {

    private static DeviceInfoProvider instance = new DeviceInfoProvider();
    
    static DeviceInfoProvider getInstance() {
        return instance;
    }
    
    @Override
    public Object get() {
        return DeviceInfoCollector.getDevice();
    }

}
