/*
 * Hands DataCollector.collect the supplier that ContextInfoSupplier.create builds from the given
 * context.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class ScreenProbe {

    static Object collect(Context context) {
        return DataCollector.collect(ContextInfoSupplier.create(context));
    }
}
