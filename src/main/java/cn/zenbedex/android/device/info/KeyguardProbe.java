/*
 * Hands DataCollector.collect the provider that ContextProvider2.create builds from the given
 * context.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class KeyguardProbe {

    static Object collect(Context context) {
        return DataCollector.collect(ContextProvider2.create(context));
    }
}
