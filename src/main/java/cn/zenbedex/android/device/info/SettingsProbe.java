/*
 * Hands DataCollector.collect the callable that ContextCallable.create builds from the given
 * context.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class SettingsProbe {

    static Object collect(Context context) {
        return DataCollector.collect(ContextCallable.create(context));
    }
}
