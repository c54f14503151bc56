/*
 * Gives SDK code the application Context without one being passed in. It also stores strings in
 * one private preferences file and writes debug lines to Logcat. getContext delegates to
 * AppContext, which looks up the current application and caches it.
 */
package cn.zenbedex.android.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

/** The SDK's access to the application: its context, its preferences and its debug log. */
public final class AppContextHolder {

    private AppContextHolder() {
    }

    public static Context getContext() {
        return AppContext.getContext();
    }

    public static final class AppContext {

        private static Context context;

        /** The running application, found through ActivityThread as no caller hands one in. */
        public static synchronized Context getContext() {
            // The context is cached only after a successful, non-null lookup. A failed lookup or a
            // null from currentApplication caches nothing, so the next call tries again.
            if (context == null) {
                try {
                    context = (Context) Class.forName("android.app.ActivityThread")
                            .getMethod("currentApplication").invoke(null);
                } catch (Exception e) {
                    return null;
                }
            }
            return context;
        }
    }

    public static final class PrefsHelper {

        private static final String NAME = "zenbedex_sdk";

        private static SharedPreferences prefs(Context context) {
            return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }

        public static String getPref(Context context, String key, String defValue) {
            return prefs(context).getString(key, defValue);
        }

        public static void putPref(Context context, String key, String value) {
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so a getPref right after this sees the new value. No write result is reported.
            prefs(context).edit().putString(key, value).apply();
        }
    }

    public static final class StateFlags {

        public static void logDebug(String message) {
            Log.d("AppContextHolder", message);
        }
    }
}
