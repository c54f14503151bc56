/*
 * Supplies the Android ID from Settings.Secure as one id source labelled "androidId"; the value
 * may be null, as the annotation allows, and the context it reads comes from SingleIdCollector.
 */
package cn.zenbedex.android.collect.provider.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.SingleIdCollector;

/** The device's Android id, from the secure settings. */
public class ContextDataSupplier extends SingleIdCollector {

    public ContextDataSupplier(Context context, InfoListener listener) {
        super(context, listener);
    }

    @Override
    public @Nullable String getDeviceId() {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID);
    }

    @Override
    public String getSourceName() {
        return "androidId";
    }
}
