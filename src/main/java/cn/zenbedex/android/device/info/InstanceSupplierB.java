/*
 * A static instance, reachable through getInstance(), whose get() forwards to
 * DeviceInfoCollector.getFeatureInfo() and needs no Context.
 */
package cn.zenbedex.android.device.info;

final class InstanceSupplierB implements DataCollector.ThrowingSupplier {

    private static InstanceSupplierB instance = new InstanceSupplierB();

    static InstanceSupplierB getInstance() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getFeatureInfo();
    }
}
