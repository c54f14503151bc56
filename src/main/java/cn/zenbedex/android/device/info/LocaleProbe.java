/*
 * Hands DataCollector.collect the shared RuntimeValueSupplier instance, with no input.
 */
package cn.zenbedex.android.device.info;

final class LocaleProbe {

    static Object collect() {
        return DataCollector.collect(RuntimeValueSupplier.getInstance());
    }
}
