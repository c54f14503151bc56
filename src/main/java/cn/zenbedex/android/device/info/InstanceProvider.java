package cn.zenbedex.android.device.info;

final class InstanceProvider implements DataCollector.ThrowingSupplier {
    /**
     * Holds no state, so one eagerly created instance is shared by all callers.
     */
    private static InstanceProvider instance = new InstanceProvider();

    static InstanceProvider create() {
        return instance;
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getBuildId();
    }
}
