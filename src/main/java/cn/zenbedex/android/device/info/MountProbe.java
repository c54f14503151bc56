/*
 * Hands DataCollector.collect a lambda that returns the trimmed first line of /proc/mounts, or
 * null when that can't be read.
 */
package cn.zenbedex.android.device.info;

final class MountProbe {

    static Object collect() {
        return DataCollector.collect(() -> SystemInfoReader.readLine("/proc/mounts", null));
    }
}
