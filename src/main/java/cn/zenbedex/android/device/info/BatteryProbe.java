/*
 * Runs a LazyProvider through DataCollector, ignoring the context; failures give null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class BatteryProbe {

    static Object collect(Context context) {
        return DataCollector.collect(LazyProvider.create());
    }
}
