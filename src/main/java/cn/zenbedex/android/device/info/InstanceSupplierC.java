/*
 * Exposes one static instance via getInstance(); get() returns
 * DeviceInfoCollector.getFingerprint() and declares Throwable to match the supplier interface.
 */
package cn.zenbedex.android.device.info;

final class InstanceSupplierC implements DataCollector.ThrowingSupplier {

    private static InstanceSupplierC instance = new InstanceSupplierC();

    static InstanceSupplierC getInstance() {
        return instance;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getFingerprint();
    }

}
