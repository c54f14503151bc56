/*
 * Reads the persist.sys.identifierid system property through NativeStringFetcher as one id source
 * labelled "property"; the result may be null, and the inherited context is not used.
 */
package cn.zenbedex.android.collect.provider.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.SingleIdCollector;

/** Identifier the system publishes as a property (persist.sys.identifierid). */
public class SystemInfoSource extends SingleIdCollector {

    public SystemInfoSource(Context context, InfoListener listener) {
        super(context, listener);
    }

    @Override
    public @Nullable String getDeviceId() {
        return cn.zenbedex.android.env.probe.NativeStringFetcher.fetchNativeString("persist.sys.identifierid");
    }

    @Override
    public String getSourceName() {
        return "property";
    }
}
