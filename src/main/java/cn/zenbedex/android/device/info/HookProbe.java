/*
 * Hands DataCollector.collect the callable that ThrowingCallable.create builds, with no input.
 */
package cn.zenbedex.android.device.info;

final class HookProbe {

    static Object collect() {
        return DataCollector.collect(ThrowingCallable.create());
    }
}
