/*
 * Runs the InstanceProvider through DataCollector; a failure gives null instead.
 */
package cn.zenbedex.android.device.info;

final class BuildProbe {

    static Object collect() {
        return DataCollector.collect(InstanceProvider.create());
    }
}
