package cn.zenbedex.android.device.provider.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.MessageCollector;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Identifier kept in the secure settings (advertising_id). */
public class RemoteInfoConnection extends MessageCollector {

    public RemoteInfoConnection(Context context, InfoListener listener) {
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
        return android.provider.Settings.Secure.getString(context.getContentResolver(), "advertising_id");
    }

    @Override
    public @Nullable String getSerialNumber() {
        return null;
    }

    @Override
    public String getSourceName() {
        return "secureSettings";
    }

    @Override
    public @Nullable String getAltId() {
        return null;
    }
}
