/*
 * Exposes one static instance via getInstance(); get() returns DeviceInfoCollector.getCpuAbi() and
 * declares Throwable to match the supplier interface.
 */
package cn.zenbedex.android.device.info;

final class InstanceSupplierD implements DataCollector.ThrowingSupplier {

    private static InstanceSupplierD instance = new InstanceSupplierD();

    static InstanceSupplierD getInstance() {
        return instance;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getCpuAbi();
    }
}
