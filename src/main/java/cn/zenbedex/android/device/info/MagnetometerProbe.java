/*
 * Hands DataCollector.collect a lambda that reads SensorCollector's magnetic field values.
 */
package cn.zenbedex.android.device.info;

final class MagnetometerProbe {

    static Object collect() {
        return DataCollector.collect(() -> SensorCollector.getMagneticValues());
    }
}
