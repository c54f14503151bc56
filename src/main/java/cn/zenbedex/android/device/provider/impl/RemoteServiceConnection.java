package cn.zenbedex.android.device.provider.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.MessageCollector;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Identifier kept in the system settings (advertising_id). */
public class RemoteServiceConnection extends MessageCollector {

    public RemoteServiceConnection(Context context, InfoListener listener) {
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
        return android.provider.Settings.System.getString(context.getContentResolver(), "advertising_id");
    }

    @Override
    public @Nullable String getSerialNumber() {
        return null;
    }

    @Override
    public String getSourceName() {
        return "systemSettings";
    }

    @Override
    public @Nullable String getAltId() {
        return null;
    }
}
