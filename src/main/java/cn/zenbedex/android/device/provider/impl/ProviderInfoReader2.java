package cn.zenbedex.android.device.provider.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.MessageCollector;

import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Identifier the vendor publishes as a property (ro.vendor.oaid). */
public class ProviderInfoReader2 extends MessageCollector {

    public ProviderInfoReader2(Context context, InfoListener listener) {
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
        return cn.zenbedex.android.env.probe.NativeStringFetcher.fetchNativeString("ro.vendor.oaid");
    }

    @Override
    public @Nullable String getSerialNumber() {
        return null;
    }

    @Override
    public String getSourceName() {
        return "vendorProperty";
    }

    @Override
    public @Nullable String getAltId() {
        return null;
    }
}
