package cn.zenbedex.android.device.info;

import android.content.Context;

final class SettingsProvider implements DataCollector.ThrowingSupplier {

    private final Context context;

    private SettingsProvider(Context context) {
        this.context = context;
    }

    static SettingsProvider create(Context context) {
        return new SettingsProvider(context);
    }

    /**
     * Delegates to DeviceInfoCollector with the context captured at creation; this class does no caching.
     */
    @Override
    public Object get() {
        return DeviceInfoCollector.getBootId(context);
    }

}
