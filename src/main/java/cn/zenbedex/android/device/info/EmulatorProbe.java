/*
 * Runs the FlagSupplier built from the context; failures give null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class EmulatorProbe {

    static Object collect(Context context) {
        return DataCollector.collect(FlagSupplier.create(context));
    }
}
