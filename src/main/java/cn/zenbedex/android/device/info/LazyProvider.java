package cn.zenbedex.android.device.info;

final class LazyProvider implements DataCollector.ThrowingSupplier {

    /**
     * Holds no state, and every create() call returns this one eagerly built instance.
     */
    private static LazyProvider instance = new LazyProvider();

    static LazyProvider create() {
        return instance;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getBatteryLevel();
    }
}
