package cn.zenbedex.android.device.info;

import cn.zenbedex.android.collect.CollectorManager;

/**
 * Supplier around a CollectorManager whose `get` declares Throwable, so any failure from
 * `DeviceInfoCollector.getCollectorTag` propagates to the SafeInvoker caller.
 */
final class WrappedProvider implements SafeInvoker.ThrowingSupplier {
    private CollectorManager source;

    private WrappedProvider(CollectorManager source) {
        this.source = source;
    }

    @Override
    public Object get() throws Throwable {
        return DeviceInfoCollector.getCollectorTag(this.source);
    }

    public static WrappedProvider wrap(CollectorManager source) {
        return new WrappedProvider(source);
    }
}
