/*
 * Collects from the shared InstanceSupplierC instance, ignoring the context; failures give null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class FingerprintCollector {

    static Object collect(Context context) {
        return DataCollector.collect(InstanceSupplierC.getInstance());
    }
}
