/*
 * Collects from the shared InstanceSupplierD instance; failures give null.
 */
package cn.zenbedex.android.device.info;

final class CpuProbe {

    static Object collect() {
        return DataCollector.collect(InstanceSupplierD.getInstance());
    }
}
