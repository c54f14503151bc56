/*
 * Looks up PackageInfo for a fixed package name, with its signatures requested, and returns it
 * from invoke(), which the InvokeHandler interface calls.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import cn.zenbedex.android.shell.inter.InvokeHandler;

class PackageInfoHandler implements InvokeHandler {

    final Context appContext;
    final String packageName;

    PackageInfoHandler(Context context, String pkgName) {
        appContext = context;
        packageName = pkgName;
    }

    public PackageInfo queryPackageInfo() {
        // Any exception, such as a NameNotFoundException for a package that is not installed or a
        // NullPointerException from a null context, yields null rather than propagating.
        try {
            PackageManager pm = appContext.getPackageManager();
            // GET_SIGNATURES makes the returned PackageInfo carry the package's signing signatures
            // as well as the basic fields.
            return pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public Object invoke() {
        return queryPackageInfo();
    }

}
