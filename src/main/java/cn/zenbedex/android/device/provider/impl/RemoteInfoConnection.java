/*
 * Supplies a SingleIdCollector id from the advertising_id key of the secure settings, read through
 * the context's content resolver. A null or empty value makes isAvailable false; the source is
 * reported as secureSettings.
 */
package cn.zenbedex.android.device.provider.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.SingleIdCollector;

/** Identifier kept in the secure settings (advertising_id). */
public class RemoteInfoConnection extends SingleIdCollector {

    public RemoteInfoConnection(Context context, InfoListener listener) {
        super(context, listener);
    }

    @Override
    public @Nullable String getDeviceId() {
        return android.provider.Settings.Secure.getString(context.getContentResolver(), "advertising_id");
    }

    @Override
    public String getSourceName() {
        return "secureSettings";
    }
}
