/*
 * Hands DataCollector.collect the supplier that ContextStateSupplier.create builds from the given
 * context.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class SimProbe {

    static Object collect(Context context) {
        return DataCollector.collect(ContextStateSupplier.create(context));
    }
}
