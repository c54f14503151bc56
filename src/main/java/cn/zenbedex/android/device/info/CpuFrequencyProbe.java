/*
 * Reads the first line of cpu0's scaling_cur_freq file; any failure gives null.
 */
package cn.zenbedex.android.device.info;

final class CpuFrequencyProbe {

    static Object collect() {
        return DataCollector.collect(() -> SystemInfoReader.readLine("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq", null));
    }
}
