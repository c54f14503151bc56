/*
 * Hands DataCollector.collect the shared EnvironmentValueSupplier instance, with no input.
 */
package cn.zenbedex.android.device.info;

final class TimeProbe {

    static Object collect() {
        return DataCollector.collect(EnvironmentValueSupplier.getInstance());
    }
}
