/*
 * Supplies the device id kept by the SDK's DeviceIdStore as one id source labelled "store"; the
 * constructor hands context and listener to SingleIdCollector, whose context field the lookup
 * reads.
 */
package cn.zenbedex.android.collect.provider.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.SingleIdCollector;

/** The SDK's own stored device id. */
public class ContextDataReader extends SingleIdCollector {

    public ContextDataReader(Context context, InfoListener listener) {
        super(context, listener);
    }

    @Override
    public @Nullable String getDeviceId() {
        return cn.zenbedex.android.device.info.DeviceIdStore.getInstance().getDeviceId(context);
    }

    @Override
    public String getSourceName() {
        return "store";
    }
}
