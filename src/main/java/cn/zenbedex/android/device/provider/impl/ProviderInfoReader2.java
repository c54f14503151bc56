/*
 * Supplies a SingleIdCollector id by reading the ro.vendor.oaid property through
 * NativeStringFetcher. The collector counts as available only when that read gives a non-empty
 * value, and it reports its source as vendorProperty.
 */
package cn.zenbedex.android.device.provider.impl;

import android.content.Context;

import androidx.annotation.Nullable;

import cn.zenbedex.android.device.provider.InfoListener;
import cn.zenbedex.android.device.provider.SingleIdCollector;

/** Identifier the vendor publishes as a property (ro.vendor.oaid). */
public class ProviderInfoReader2 extends SingleIdCollector {

    public ProviderInfoReader2(Context context, InfoListener listener) {
        super(context, listener);
    }

    @Override
    public @Nullable String getDeviceId() {
        return cn.zenbedex.android.env.probe.NativeStringFetcher.fetchNativeString("ro.vendor.oaid");
    }

    @Override
    public String getSourceName() {
        return "vendorProperty";
    }
}
