/*
 * Hands DataCollector.collect the shared StaticCallable instance, with no input.
 */
package cn.zenbedex.android.device.info;

final class KernelProbe {

    static Object collect() {
        return DataCollector.collect(StaticCallable.getInstance());
    }
}
