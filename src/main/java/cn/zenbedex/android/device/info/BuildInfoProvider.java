package cn.zenbedex.android.device.info;

import android.content.Context;

final class BuildInfoProvider implements DataCollector.ThrowingSupplier {

    private Context context;

    private BuildInfoProvider(Context context) {
        this.context = context;
    }

    public static BuildInfoProvider create(Context context) {
        return new BuildInfoProvider(context);
    }

    /**
     * Delegates each call to DeviceInfoCollector with the stored context; results are not cached.
     */
    @Override
    public Object get() {
        return DeviceInfoCollector.getApiLevel(this.context);
    }

}
