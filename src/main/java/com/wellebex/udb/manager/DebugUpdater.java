/*
 * Resets debug settings and the user session when the app's bundled debug version rises above the
 * one last stored. upgradeDebugConfig compares the larger of two integer resources with the cached
 * preference value; when the cache is behind, it turns debug mode off, clears three network flags,
 * logs out and wipes WebView cookies, then stores the new version and sets the environment flag
 * back to PRODUCT.
 */
package com.wellebex.udb.manager;

import android.content.Context;
import android.os.Build;
import android.webkit.CookieManager;

import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.core.app.AppManager;
import com.wellebex.udb.R;
import com.wellebex.udb.config.DebugConfig;
import com.wellebex.udb.contants.ServerConfigContants;
import com.wellebex.udb.util.PreferencesUtils;

public class DebugUpdater {

    private static final String DEBUG_VERSION_KEY = "debugVersion";

    public static void upgradeDebugConfig(Context context) {
        try {
            int baseVersion = context.getResources()
                    .getInteger(R.integer.hs_base_debug_version);
            int debugVersion = context.getResources().getInteger(
                    R.integer.hs_debug_version);
            int cacheVersion = PreferenceUtils.getInt(DEBUG_VERSION_KEY);
            // Example: base 3, debug 5 and cached 4 give 5, so the reset runs once and caches 5;
            // later calls find 5 < 5 false and skip it.
            int newBuildVersion = Math.max(baseVersion, debugVersion);

            if (cacheVersion < newBuildVersion) {
                // 关闭调试模式
                DebugConfig.setDebugEnabled(context, false);
                PreferenceUtils.put("openNetCons", Boolean.FALSE);
                PreferenceUtils.put("isSupportMC", Boolean.FALSE);
                PreferenceUtils.put("isIpChange", Boolean.FALSE);
                clearUserSession(context);
                // 更新新的版本号
                PreferenceUtils.put(DEBUG_VERSION_KEY, newBuildVersion);
                //环境信息重置为生产环境
                PreferencesUtils.putEncryptedString(AppManager.getInstance().getApplication(), "wellebexDebugEnvFlag",
                        ServerConfigContants.DebugEnv.PRODUCT.name());
            }
        } catch (Throwable e) {
            // Any failure is only printed; if it happens before the version is stored, the reset
            // runs again on the next call.
            e.printStackTrace();
        }
    }

    /**
     * 清除webview中所有cookie
     */
    public static void clearCookies() {
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            // Cookies are removed only above API level 20 (KITKAT_WATCH); on older levels this
            // method clears nothing.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                cookieManager.removeSessionCookie();
                cookieManager.removeAllCookie();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * 清除登录信息
     */
    public static void clearUserSession(Context context) {
        WellebexUserManager.logout();
        clearCookies();
    }

}
