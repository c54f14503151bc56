/*
 * Runs the BuildInfoProvider made from the context; any failure yields null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class CompatibilityProbe {

    static Object collect(Context context) {
        return DataCollector.collect(BuildInfoProvider.create(context));
    }
}
