/*
 * Collects the identifier of the given type through IdentifierProvider; failures give null.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class FallbackIdProbe {

    static Object collect(Context context, int idType) {
        return DataCollector.collect(IdentifierProvider.create(context, idType));
    }
}
