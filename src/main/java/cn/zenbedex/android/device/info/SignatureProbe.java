/*
 * Hands DataCollector.collect a lambda that fetches this app's package info through
 * PackageInfoHandler. It returns the hashCode of the first signature as lowercase unsigned hex.
 */
package cn.zenbedex.android.device.info;

import android.content.Context;
import android.content.pm.PackageInfo;

final class SignatureProbe {

    static Object collect(Context context) {
        return DataCollector.collect(() -> Integer.toHexString(((PackageInfo) new PackageInfoHandler(context, context.getPackageName()).invoke()).signatures[0].hashCode()));
    }
}
