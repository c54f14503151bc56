package cn.zenbedex.android.collect.provider.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.MessageCollector;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Identifier the system publishes as a property (persist.sys.identifierid). */
public class SystemInfoSource extends MessageCollector {

    public SystemInfoSource(Context context, InfoListener listener) {
        super(context, listener);
    }

    @Override
    public boolean isAvailable() {
        return !android.text.TextUtils.isEmpty(getDeviceId());
    }

    @Override
    public void start(ScheduledThreadPoolExecutor executor) {
        listener.onInfoSource(this);
    }

    @Override
    public @Nullable String getDeviceId() {
        return cn.zenbedex.android.env.probe.NativeStringFetcher.fetchNativeString("persist.sys.identifierid");
    }

    @Override
    public @Nullable String getSerialNumber() {
        return null;
    }

    @Override
    public String getSourceName() {
        return "property";
    }

    @Override
    public @Nullable String getAltId() {
        return null;
    }
}
