/*
 * Reads the advertising_id entry of Settings.Global as one id source labelled "settings";
 * Settings.Global.getString returns null when the entry is absent, which the Nullable annotation
 * allows.
 */
package cn.zenbedex.android.collect.provider.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.SingleIdCollector;

/** Identifier kept in the global settings (advertising_id). */
public class SettingsIdProvider extends SingleIdCollector {

    public SettingsIdProvider(Context context, InfoListener listener) {
        super(context, listener);
    }

    @Override
    public @Nullable String getDeviceId() {
        return android.provider.Settings.Global.getString(context.getContentResolver(), "advertising_id");
    }

    @Override
    public String getSourceName() {
        return "settings";
    }
}
