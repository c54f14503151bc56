/*
 * Runs the SimpleInfoSupplier through DataCollector; a throwing supplier gives null.
 */
package cn.zenbedex.android.device.info;

final class BasicInfoProbe {

    static Object collect() {
        return DataCollector.collect(SimpleInfoSupplier.create());
    }
}
