package cn.zenbedex.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class PackageInfoByNameHandler implements InvokeHandler {
    final Context context;
    final String packageName;

    PackageInfoByNameHandler(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /**
     * Queries a package by the given name with no extra flags. A missing package or any other
     * exception returns null instead.
     */
    public PackageInfo getPackageInfo4() {
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Object invoke() {
        return getPackageInfo4();
    }
}
