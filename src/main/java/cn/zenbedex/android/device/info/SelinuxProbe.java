/*
 * Hands DataCollector.collect a lambda that reads the ro.boot.selinux property, which is an empty
 * string when it can't be read.
 */
package cn.zenbedex.android.device.info;

final class SelinuxProbe {

    static Object collect() {
        return DataCollector.collect(() -> SystemInfoReader.prop("ro.boot.selinux"));
    }
}
