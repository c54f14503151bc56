package cn.zenbedex.android.collect.provider.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.MessageCollector;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** The SDK's own stored device id. */
public class ContextDataReader extends MessageCollector {

    public ContextDataReader(Context context, InfoListener listener) {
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
        return cn.zenbedex.android.device.info.DeviceIdStore.getInstance().getDeviceId(context);
    }

    @Override
    public @Nullable String getSerialNumber() {
        return null;
    }

    @Override
    public String getSourceName() {
        return "store";
    }

    @Override
    public @Nullable String getAltId() {
        return null;
    }
}
