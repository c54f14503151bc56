/*
 * Returns the user's font scale, 1.0 at the default size; failures give null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class FontProbe {

    static Object collect(Context context) {
        return DataCollector.collect(() -> context.getResources().getConfiguration().fontScale);
    }
}
