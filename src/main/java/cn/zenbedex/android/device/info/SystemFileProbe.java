/*
 * Hands DataCollector.collect the shared InstanceSupplierA instance, with no input.
 */
package cn.zenbedex.android.device.info;

final class SystemFileProbe {

    static Object collect() {
        return DataCollector.collect(InstanceSupplierA.getInstance());
    }
}
