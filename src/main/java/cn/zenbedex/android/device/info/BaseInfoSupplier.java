package cn.zenbedex.android.device.info;

/**
 * Holds no state, so any instance forwards identically to getHardwareInfo().
 */
final class BaseInfoSupplier implements DataCollector.ThrowingSupplier {

    private BaseInfoSupplier() {
    }

    static BaseInfoSupplier create() {
        return new BaseInfoSupplier();
    }

    @Override
    public Object get() {
        return DeviceInfoCollector.getHardwareInfo();
    }

}
