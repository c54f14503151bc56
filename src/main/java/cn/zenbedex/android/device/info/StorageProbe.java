/*
 * Hands DataCollector.collect the provider that SystemInfoProvider.create builds from the given
 * context.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class StorageProbe {

    static Object collect(Context context) {
        return DataCollector.collect(SystemInfoProvider.create(context));
    }
}
