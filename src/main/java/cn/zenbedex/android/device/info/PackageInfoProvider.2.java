package cn.zenbedex.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class PackageInfoProvider implements InvokeHandler {

    final Context context;

    PackageInfoProvider(Context context) {
        this.context = context;
    }

    public PackageInfo getPackageInfo() {
        // Any failure, including a missing package or a null context, yields null, so callers must
        // handle null.
        try {
            PackageManager pm = context.getApplicationContext().getPackageManager();
            // Flag 0 asks for basic package info only.
            return pm.getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Object invoke() {
        return getPackageInfo();
    }
}
