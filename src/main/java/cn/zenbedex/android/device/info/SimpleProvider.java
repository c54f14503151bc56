package cn.zenbedex.android.device.info;

/**
 * Holds no state. Each get() queries the collector again, and nothing is cached.
 */
final class SimpleProvider implements DataCollector.ThrowingSupplier {
    private SimpleProvider() {
    }

    static SimpleProvider create() {
        return new SimpleProvider();
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getBrand();
    }
}
