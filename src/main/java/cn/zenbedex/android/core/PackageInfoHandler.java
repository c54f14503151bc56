package cn.zenbedex.android.core;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class PackageInfoHandler implements InvokeHandler {
    final Context context;
    final FingerprintCollector reporter;

    PackageInfoHandler(FingerprintCollector reporter2, Context context2) {
        this.reporter = reporter2;
        this.context = context2;
    }

    public PackageInfo getPackageInfo2() {
        try {
            return this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0);
        } catch (Exception unused) {
            return null;
        }
    }

    @Override
    public Object invoke() {
        return getPackageInfo2();
    }
}
