/*
 * Hands DataCollector.collect the shared SingletonProvider instance, with no input.
 */
package cn.zenbedex.android.device.info;

final class ProcessProbe {

    static Object collect() {
        return DataCollector.collect(SingletonProvider.getInstance());
    }
}
