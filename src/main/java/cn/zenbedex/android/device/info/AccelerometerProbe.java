/*
 * Reads accelerometer values from SensorCollector; any exception yields null.
 */
package cn.zenbedex.android.device.info;

final class AccelerometerProbe {

    static Object collect() {
        return DataCollector.collect(() -> SensorCollector.getAccelValues());
    }
}
