/*
 * Eagerly created static instance whose get() returns DeviceInfoCollector.getSystemFeatures(); it
 * holds no Context, so callers of getInstance share one object.
 */
package cn.zenbedex.android.device.info;

final class InstanceSupplierA implements DataCollector.ThrowingSupplier {

    private static InstanceSupplierA instance = new InstanceSupplierA();

    static InstanceSupplierA getInstance() {
        return instance;
    }

    /**
     * An alias of getInstance(); both return the same static object.
     */
    static InstanceSupplierA getSharedInstance() {
        return InstanceSupplierA.getInstance();
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getSystemFeatures();
    }
}
