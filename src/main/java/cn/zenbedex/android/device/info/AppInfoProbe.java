/*
 * Collects app information through AppContextCallable; a failure yields null rather than throwing.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class AppInfoProbe {

    static Object collect(Context context) {
        return DataCollector.collect(AppContextCallable.create(context));
    }
}
