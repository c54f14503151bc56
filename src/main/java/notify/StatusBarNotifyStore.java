/*
 * Persists status-bar notification settings in one private SharedPreferences file. It keeps a
 * plain on/off toggle stored as a boolean, and it flattens the SDK's StatusBarNotificationConfig
 * through ParamMap into a single string under CONFIG_KEY. The public getters and setters delegate
 * to private read and write helpers, and every write uses commit(), so it completes before
 * returning. createDefaultConfig builds a config without touching storage.
 */
package notify;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;

import com.wellebex.abs.param.ParamMap;
import com.netease.nimlib.sdk.StatusBarNotificationConfig;

/**
 * 状态栏通知的存储
 */
public class StatusBarNotifyStore {
    private static final String NOTIFY_TOGGLE_KEY = "sb_notify_toggle"; // 开关。默认打开

    // 免打扰配置key存储值
    private static final String CONFIG_KEY = "KEY_STATUS_BAR_NOTIFICATION_CONFIG";

    // 通知栏开关
    public static boolean isNotifyToggleOn(Context context) {
        // A missing key yields true, so the toggle counts as on until setNotifyToggle(context,
        // false) has been stored.
        return readBoolean(context, NOTIFY_TOGGLE_KEY, true);
    }

    public static void setNotifyToggle(Context context ,boolean on) { // false为不提醒
        writeBoolean(context,NOTIFY_TOGGLE_KEY, on);
    }

    // 免打扰配置
    public static StatusBarNotificationConfig getConfig(Context context) {
        return readConfig(context);
    }

    public static void updateConfig(Context context, StatusBarNotificationConfig config) {
        writeConfig(context, config);
    }


    /**
     * The toggle and the config share this one file, and it is looked up again on every call
     * rather than cached.
     */
    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("com.hsyuntai", Context.MODE_PRIVATE);
    }


    // 未保存过配置时返回 null
    private static StatusBarNotificationConfig readConfig(Context context) {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();

        try {
            SharedPreferences sharedPreferences = getPrefs(context);
            final String tmpRead = sharedPreferences.getString(CONFIG_KEY, "");
            // When no string has been saved yet, or it is empty, this returns null instead of the
            // pre-built config, so callers must handle null.
            if (TextUtils.isEmpty(tmpRead)) {
                return null;
            }
            ParamMap tmpMap = new ParamMap(tmpRead);
            config.downTimeBegin = tmpMap.getString("downTimeBegin");
            config.downTimeEnd = tmpMap.getString("downTimeEnd");
            config.downTimeToggle = tmpMap.getBoolean("downTimeToggle");
            config.downTimeEnableNotification = tmpMap.getBoolean("downTimeEnableNotification");
            config.ledARGB = tmpMap.getInt("ledargb");
            config.ledOnMs = tmpMap.getInt("ledonms");
            config.ledOffMs = tmpMap.getInt("ledoffms");
            // These keys must match the strings written in writeConfig exactly, or a saved value
            // will not be found on read.
            config.titleOnlyShowAppName = tmpMap.getBoolean(TITLE_ONLY_SHOW_APP_NAME_KEY);
            // writeConfig never stores folding or the badge, so every read resets them to false
            // and true, whatever the caller last set.
            config.notificationFolded = false;
            config.showBadge = true;
        } catch (Exception e) {
            // If parsing throws partway, fields assigned before the failure keep their read values
            // and the rest keep the constructor's values, and that partly filled config is
            // returned.
            e.printStackTrace();
        }
        return config;
    }

    private static void writeConfig(Context context, StatusBarNotificationConfig config) {
        try {
            SharedPreferences sharedPreferences = getPrefs(context);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            ParamMap paramMap = new ParamMap();
            // A null config throws here; the exception is caught and printed, nothing is written,
            // and the previously saved string remains.
            paramMap.put("downTimeBegin", config.downTimeBegin);
            paramMap.put("downTimeEnd", config.downTimeEnd);
            paramMap.put("downTimeToggle", config.downTimeToggle);
            paramMap.put("downTimeEnableNotification", config.downTimeEnableNotification);
            paramMap.put("ledargb", config.ledARGB);
            paramMap.put("ledonms", config.ledOnMs);
            paramMap.put("ledoffms", config.ledOffMs);
            paramMap.put("titleOnlyShowAppName", config.titleOnlyShowAppName);
            // Replaces the whole stored string in one step, so each field written overwrites what
            // was saved before, with no merging.
            editor.putString(CONFIG_KEY, paramMap.toString());
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static boolean readBoolean(Context context,String key, boolean value) {
        return getPrefs(context).getBoolean(key, value);
    }

    private static void writeBoolean(Context context,String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    // 0.默认配置
    public static StatusBarNotificationConfig createDefaultConfig(Context context) {
        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.downTimeEnableNotification = true;
        config.titleOnlyShowAppName = true;
        config.notificationFolded = false;
        // Defaults are a green LED blinking 1000 ms on and 1500 ms off; down-time begin, end and
        // toggle keep whatever the constructor sets.
        config.ledARGB = Color.GREEN;
        config.ledOnMs = 1000;
        config.ledOffMs = 1500;
        config.showBadge = true;
        return config;
    }

    // 免打扰 key value
    private static final String DOWN_TIME_BEGIN_KEY = "downTimeBegin";
    private static final String DOWN_TIME_END_KEY = "downTimeEnd";
    private static final String DOWN_TIME_TOGGLE_KEY = "downTimeToggle";
    private static final String DOWN_TIME_ENABLE_NOTIFICATION_KEY = "downTimeEnableNotification";
    private static final String LED_ARGB_KEY = "ledargb";
    private static final String LED_ON_MS_KEY = "ledonms";
    private static final String LED_OFF_MS_KEY = "ledoffms";
    /**
     * readConfig reads the title flag through this public constant, while the other fields use
     * literals, so both sets of strings must keep these exact values.
     */
    public static final String TITLE_ONLY_SHOW_APP_NAME_KEY = "titleOnlyShowAppName";
}
