/*
 * Hands DataCollector.collect a lambda that reads SensorCollector's gravity values.
 */
package cn.zenbedex.android.device.info;

final class GravityProbe {

    static Object collect() {
        return DataCollector.collect(() -> SensorCollector.getGravityValues());
    }
}
