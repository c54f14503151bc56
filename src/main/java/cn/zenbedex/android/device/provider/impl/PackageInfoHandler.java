package cn.zenbedex.android.device.provider.impl;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

/** This app's package info with its signatures; null when it can't be read. */
class PackageInfoHandler implements InvokeHandler {

    final Context context;

    PackageInfoHandler(Context context) {
        this.context = context;
    }

    @Override
    public Object invoke() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            return null;
        }
    }
}
