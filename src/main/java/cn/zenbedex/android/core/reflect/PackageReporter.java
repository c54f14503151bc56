/*
 * Calls static methods of the bound target class by reflection: a no-argument one by name, and one
 * taking a Context, key and PackageInfo.
 */
package cn.zenbedex.android.core.reflect;

import android.content.Context;
import android.content.pm.PackageInfo;

import cn.zenbedex.android.core.Proxy2;

/** Reports the app's package to the reporting class found by ProxyRegistry. */
public class PackageReporter extends Proxy2 {

    public PackageReporter(Class target) {
        super(target);
    }

    /**
     * Returns the static method's result rather than the method, or null when it is missing or
     * throws.
     */
    public Object findMethod(String name) {
        try {
            return call(null, name, new Class[0]);
        } catch (Exception e) {
            return null;
        }
    }

    public void report(Context context, String action, String key, PackageInfo packageInfo) {
        try {
            // Failures are swallowed, so reporting never throws to the caller.
            call(null, action, new Class[]{Context.class, String.class, PackageInfo.class}, context, key, packageInfo);
        } catch (Exception ignored) {
        }
    }
}
