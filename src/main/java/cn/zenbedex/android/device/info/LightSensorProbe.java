/*
 * Hands DataCollector.collect a lambda that reads SensorCollector's light sensor values.
 */
package cn.zenbedex.android.device.info;

final class LightSensorProbe {

    static Object collect() {
        return DataCollector.collect(() -> SensorCollector.getLightValues());
    }
}
