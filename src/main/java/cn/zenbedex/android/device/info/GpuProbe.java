/*
 * Reads the ro.opengles.version property through SystemInfoReader; failures give null.
 */
package cn.zenbedex.android.device.info;

final class GpuProbe {

    static Object collect() {
        return DataCollector.collect(() -> SystemInfoReader.prop("ro.opengles.version"));
    }
}
