package cn.zenbedex.android.device.info;

import android.content.Context;

final class PackageInfoProvider implements DataCollector.ThrowingSupplier {

    private final Context context;

    private PackageInfoProvider(Context context) {
        this.context = context;
    }

    static PackageInfoProvider create(Context context) {
        return new PackageInfoProvider(context);
    }

    /**
     * Every get call runs a new ShellBridge query using the context fixed at construction.
     */
    @Override
    public Object get() {
        return ShellBridge.queryPackageInfo(context);
    }

}
