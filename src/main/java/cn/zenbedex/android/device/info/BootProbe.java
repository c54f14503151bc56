/*
 * Runs the BootInfoSupplier through DataCollector; a failure gives null instead.
 */
package cn.zenbedex.android.device.info;

final class BootProbe {

    static Object collect() {
        return DataCollector.collect(BootInfoSupplier.create());
    }
}
