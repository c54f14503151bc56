package cn.zenbedex.android.device.info;

final class CallableProvider implements SafeInvoker.ThrowingSupplier {
    private CallableProvider() {
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.instance();
    }

    static CallableProvider create() {
        return new CallableProvider();
    }
}
