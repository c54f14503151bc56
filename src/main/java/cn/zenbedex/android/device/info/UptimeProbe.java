/*
 * Hands DataCollector.collect the callable that CallableProvider.create builds, with no input.
 */
package cn.zenbedex.android.device.info;

final class UptimeProbe {

    static Object collect() {
        return DataCollector.collect(CallableProvider.create());
    }
}
