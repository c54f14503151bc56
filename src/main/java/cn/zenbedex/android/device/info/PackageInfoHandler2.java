package cn.zenbedex.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class PackageInfoHandler2 implements InvokeHandler {
    final Context context;

    PackageInfoHandler2(Context context) {
        this.context = context;
    }

    /**
     * Looks up this app's own package with no extra flags. Any exception, including an unknown
     * package, yields null instead of propagating.
     */
    public  PackageInfo getPackageInfo3() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Object invoke() {
        return getPackageInfo3();
    }

}
