/*
 * Hands DataCollector.collect a lambda that returns the trimmed first line of /proc/net/tcp, or
 * null.
 */
package cn.zenbedex.android.device.info;

final class PortProbe {

    static Object collect() {
        return DataCollector.collect(() -> SystemInfoReader.readLine("/proc/net/tcp", null));
    }
}
