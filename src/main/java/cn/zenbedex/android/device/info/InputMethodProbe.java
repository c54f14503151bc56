/*
 * Hands DataCollector.collect the provider that ContextServiceProvider.create builds from the
 * given context.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class InputMethodProbe {

    static Object collect(Context context) {
        return DataCollector.collect(ContextServiceProvider.create(context));
    }
}
