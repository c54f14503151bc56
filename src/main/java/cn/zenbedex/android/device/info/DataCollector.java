package cn.zenbedex.android.device.info;

/** Runs one probe's supplier: a probe that throws gives null, and the collection goes on. */
final class DataCollector {

    interface ThrowingSupplier extends cn.zenbedex.android.core.device.callback.ThrowingSupplier {
    }

    static Object collect(cn.zenbedex.android.core.device.callback.ThrowingSupplier supplier) {
        try {
            return supplier.get();
        } catch (Throwable t) {
            return null;
        }
    }
}
