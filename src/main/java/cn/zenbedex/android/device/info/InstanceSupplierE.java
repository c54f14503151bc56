/*
 * A stateless supplier: create() builds a fresh instance on each call, and get() returns
 * DeviceInfoCollector.getModel().
 */
package cn.zenbedex.android.device.info;

final class InstanceSupplierE implements DataCollector.ThrowingSupplier {

    private InstanceSupplierE() {
    }

    static InstanceSupplierE create() {
        return new InstanceSupplierE();
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getModel();
    }
}
