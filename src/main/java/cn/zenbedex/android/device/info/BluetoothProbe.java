/*
 * Runs the ContextDataSupplier built from the context; any throw gives null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class BluetoothProbe {

    static Object collect(Context context) {
        return DataCollector.collect(ContextDataSupplier.create(context));
    }
}
