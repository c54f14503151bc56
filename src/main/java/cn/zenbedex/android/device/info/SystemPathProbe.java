/*
 * Hands DataCollector.collect a lambda that reads the PATH environment variable, which is null
 * when unset.
 */
package cn.zenbedex.android.device.info;

final class SystemPathProbe {

    static Object collect() {
        return DataCollector.collect(() -> System.getenv("PATH"));
    }
}
