/*
 * Hands DataCollector.collect the shared SystemSupplier instance, with no input.
 */
package cn.zenbedex.android.device.info;

final class PropertyProbe {

    static Object collect() {
        return DataCollector.collect(SystemSupplier.getInstance());
    }
}
