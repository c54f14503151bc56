/*
 * Hands DataCollector.collect a lambda that reads SensorCollector's gyroscope values.
 */
package cn.zenbedex.android.device.info;

final class GyroscopeProbe {

    static Object collect() {
        return DataCollector.collect(() -> SensorCollector.getGyroValues());
    }
}
