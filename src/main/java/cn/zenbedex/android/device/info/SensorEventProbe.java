/*
 * Hands DataCollector.collect the shared SensorSupplier instance, with no input.
 */
package cn.zenbedex.android.device.info;

final class SensorEventProbe {

    static Object collect() {
        return DataCollector.collect(SensorSupplier.getInstance());
    }
}
