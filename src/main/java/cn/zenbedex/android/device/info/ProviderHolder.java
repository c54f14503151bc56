package cn.zenbedex.android.device.info;

final class ProviderHolder implements DataCollector.ThrowingSupplier {
    private static ProviderHolder instance = new ProviderHolder();

    /**
     * Returns the shared instance typed as the interface rather than the concrete class.
     */
    static DataCollector.ThrowingSupplier create() {
        return instance;
    }

    @Override
    public final Object get() {
        return DeviceInfoCollector.getPackageNames();
    }
}
