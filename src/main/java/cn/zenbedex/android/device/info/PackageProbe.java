/*
 * Hands DataCollector.collect the reader that ContextDataReader.create builds from the given
 * context.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class PackageProbe {

    static Object collect(Context context) {
        return DataCollector.collect(ContextDataReader.create(context));
    }
}
