package cn.zenbedex.android.collect.provider.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.MessageCollector;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Identifier kept in the global settings (advertising_id). */
public class SettingsIdProvider extends MessageCollector {

    public SettingsIdProvider(Context context, InfoListener listener) {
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
        return android.provider.Settings.Global.getString(context.getContentResolver(), "advertising_id");
    }

    @Override
    public @Nullable String getSerialNumber() {
        return null;
    }

    @Override
    public String getSourceName() {
        return "settings";
    }

    @Override
    public @Nullable String getAltId() {
        return null;
    }
}
