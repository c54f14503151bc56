/*
 * Reads and writes string server settings and a debug-server boolean in the same preferences file,
 * logging and absorbing any failure so callers get a default instead of an exception.
 */
package app.config4;

import android.content.Context;
import android.content.SharedPreferences;

import com.wellebex.core.app.AppManager;

/**
 * Server settings are kept in the "wellebexServer" preferences file; mode 0 is MODE_PRIVATE.
 */
public class ServerPrefs {
    public static String getServerSetting(Context context, String key) {
        // Stays null when the key is absent or reading fails.
        String value = null;
        try {
            value = getServerPreferences(context).getString(key, null);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
        return value;
    }

    private static SharedPreferences getServerPreferences(Context context) throws Exception {
        return context.getSharedPreferences("wellebexServer", Context.MODE_PRIVATE);
    }

    public static boolean isDebugServer(Context context) {
        // Defaults to false both when the flag was never set and when reading it fails.
        boolean debug = false;
        try {
            debug = getServerPreferences(context).getBoolean("wellebexServerDebug", false);
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
        return debug;
    }

    public static void setDebugServer(Context context, boolean debug) {
        try {
            // commit writes synchronously on the calling thread; its boolean result is ignored.
            getServerPreferences(context).edit().putBoolean("wellebexServerDebug", debug).commit();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }

    public static void putServerSetting(Context context, String key, String value) {
        try {
            // Passing a null value removes the key, so getServerSetting then returns null for it.
            getServerPreferences(context).edit().putString(key, value).commit();
        } catch (Exception e) {
            AppManager.getInstance().getLogger().error(e);
        }
    }
}
