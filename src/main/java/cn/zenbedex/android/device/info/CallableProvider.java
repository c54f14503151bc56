/*
 * Stateless supplier that defers `DeviceInfoCollector.getStartTime` until `get` is called by
 * SafeInvoker.
 */
package cn.zenbedex.android.device.info;

final class CallableProvider implements SafeInvoker.ThrowingSupplier {
    private CallableProvider() {
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getStartTime();
    }

    static CallableProvider create() {
        return new CallableProvider();
    }
}
