/*
 * Hands DataCollector.collect a lambda that asks the package manager which installer package
 * installed this app's own package.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;

final class InstallerProbe {

    static Object collect(Context context) {
        return DataCollector.collect(() -> context.getPackageManager().getInstallerPackageName(context.getPackageName()));
    }
}
