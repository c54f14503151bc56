package cn.zenbedex.android.device.info;

final class SingletonProvider2 implements DataCollector.ThrowingSupplier {
    /**
     * Holds no state, so a single eagerly created instance is shared everywhere.
     */
    private static SingletonProvider2 instance = new SingletonProvider2();

    static SingletonProvider2 create() {
        return instance;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getKernelName();
    }
}
