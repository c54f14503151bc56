/*
 * Hands DataCollector.collect a lambda that estimates the active threads in the calling thread's
 * group.
 */
package cn.zenbedex.android.device.info;

final class ThreadProbe {

    static Object collect() {
        return DataCollector.collect(() -> Thread.activeCount());
    }
}
