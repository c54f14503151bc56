/*
 * Hands DataCollector.collect the provider that BooleanStateProvider.create builds from the given
 * context.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class RootProbe {

    static Object collect(Context context) {
        return DataCollector.collect(BooleanStateProvider.create(context));
    }
}
