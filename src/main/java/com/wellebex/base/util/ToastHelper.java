/*
 * Shows short text messages to the user, choosing between a styled SuperToast, a SuperToastHelper
 * message and a ToastCompat toast depending on Android version, MIUI version and whether
 * notifications are enabled. The overloads fill in defaults (fade animation, black background,
 * mostly white text, 3500 ms), resolve string resources, then funnel, directly or through
 * showToastWithStyle and showToastWithCallback, into showToastInternal, which makes the choice.
 * Overloads without a Context use the Application from AppManager. isNotificationEnabled probes
 * the platform by reflection and is public on its own.
 */
package com.wellebex.base.util;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.widget.Toast;

import com.wellebex.core.app.AppManager;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.core.util.SystemPropertyReader;
import com.wellebex.core.util.ToastCompat;
import com.wellebex.ui.supertoasts.SuperToast;
import com.wellebex.ui.supertoasts.SuperToastHelper;
import com.wellebex.ui.supertoasts.SuperToastManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 描述： Toast助手类
 */

public class ToastHelper {

    private static SuperToastManager sharedToast;

    /**
     * Reports whether the app may post notifications, using hidden platform methods reached by
     * reflection; any reflection failure and any version below KitKat yield false. From KitKat up
     * to before O it asks AppOpsManager.checkOpNoThrow about the OP_POST_NOTIFICATION op for this
     * uid and package; on O and above it reaches the NotificationManager's internal service and
     * calls areNotificationsEnabledForPackage.
     */
    public static boolean isNotificationEnabled(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {

            AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            Class appOpsClass;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION");

                // OP_POST_NOTIFICATION is static, so the object passed to get is ignored and only
                // the field's int value is read.
                int value = (int) opPostNotificationValue.get(Integer.class);
                // Only MODE_ALLOWED counts as enabled; every other mode returns false.
                return ((int) checkOpNoThrowMethod.invoke(appOps, value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (Exception e) {
                return false;
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 8.0手机以上
            try {
                NotificationManager notificationManager = (NotificationManager) context
                        .getSystemService(Context.NOTIFICATION_SERVICE);
                Method method = notificationManager.getClass().getDeclaredMethod(
                        "getService");
                // getService is not public, so access is opened before invoke; the same is done
                // for the method looked up on the returned service object.
                method.setAccessible(true);
                Object proxy = method.invoke(notificationManager);
                method = proxy.getClass().getDeclaredMethod(
                        "areNotificationsEnabledForPackage", String.class, int.class);
                method.setAccessible(true);
                return (boolean) method.invoke(proxy, pkg, uid);
            } catch (Exception e) {
                return false;
            }

        } else {
            return false;
        }
    }

    public static void showToast(int stringResId) {
        showToastWithDuration(stringResId, 3500);
    }

    /**
     * Resolves the text with the Application's resources; a lookup failure is swallowed, leaving
     * the text null, and it is passed on as is.
     */
    public static void showToastWithDuration(int stringResId, int duration) {
        Application application = AppManager.getInstance().getApplication();
        String strings = null;
        try {
            strings = application.getResources().getString(stringResId);
        } catch (Exception e) {
        }
        showToastWithStyle(application, strings,
                SuperToast.Animations.FADE, Color.WHITE, SuperToast.Background.BLACK,
                duration);
    }

    public static void showToast(Context context, int stringResId) {
        showToastWithAnimation(context, stringResId, SuperToast.Animations.FADE, SuperToast.Background.BLACK);
    }

    public static void showToastWithColor(Context context, int stringResId, int style) {
        showToastWithAnimation(context, stringResId, SuperToast.Animations.FADE, style);
    }

    /**
     * Padding values only matter on the SuperToast path of showToastInternal, and only when top is
     * non-zero; the other paths ignore them.
     */
    public static void showToastWithPadding(Context context, int stringResId, int top, int bottom, int left) {
        String strings = null;
        try {
            strings = context.getResources().getString(stringResId);
        } catch (Exception e) {
        }
        showToastInternal(context, strings,
                SuperToast.Animations.FADE, Color.WHITE, SuperToast.Background.BLACK,
                3500, null, top, bottom, left);
    }

    public static void showToast(Context context, int stringResId, SuperToast.Animations animations) {
        showToastWithAnimation(context, stringResId, animations, SuperToast.Background.BLACK);
    }

    public static void showToastWithAnimation(Context context, int stringResId, SuperToast.Animations animations, int style) {
        String strings = null;
        try {
            strings = context.getResources().getString(stringResId);
        } catch (Exception e) {
        }
        showToastWithAnimation(context, strings, animations, style);
    }

    public static void showToast(Context context, String strings) {
        showToastWithAnimation(context, strings, SuperToast.Animations.FADE, SuperToast.Background.BLACK);
    }

    public static void showToast(Context context, String strings, int style) {
        showToastWithAnimation(context, strings, SuperToast.Animations.FADE, style);
    }

    /**
     * Unlike the other overloads, draws black text on the given style and lets the caller set the
     * duration.
     */
    public static void showToastWithColor(Context context, String strings, int style, int duration) {
        showToastWithStyle(context, strings, SuperToast.Animations.FADE, Color.BLACK, style,
                duration);
    }

    public static void showToastWithPadding(Context context, String strings, int top, int bottom, int left) {
        showToastInternal(context, strings, SuperToast.Animations.FADE, Color.WHITE, SuperToast.Background.BLACK,
                3500, null, top, bottom, left);
    }

    public static void showToast(Context context, String strings, SuperToast.Animations animations) {
        showToastWithAnimation(context, strings, animations, SuperToast.Background.BLACK);
    }

    public static void showToastWithAnimation(Context context, String strings, SuperToast.Animations animations, int style) {
        showToastWithStyle(context, strings, animations, Color.WHITE, style, 3500);
    }

    public static void showToastWithStyle(Context context, String strings, SuperToast.Animations animations,
                                          int textColor, int style, int duration) {
        showToastWithCallback(context, strings, animations, textColor, style, duration, null);
    }

    public static void showToastWithCallback(Context context, String strings, SuperToast.Animations animations,
                                             int textColor, int style, int duration, SuperToast.OnDismissListener
                                                     callback) {
        showToastInternal(context, strings, animations, textColor, style, duration, callback, 0, 0, 0);
    }

    /**
     * Returns without showing anything when the text is empty. Padding and the dismiss callback
     * only reach the SuperToast path, and duration only picks long or short on the ToastCompat
     * path.
     */
    public static void showToastInternal(Context context, String strings, SuperToast.Animations animations,
                                         int textColor, int style, int duration, SuperToast.OnDismissListener
                                                 callback, int top, int bottom, int left) {
        if (StringUtils2.isEmpty(strings)) {
            return;
        }
        logSuspiciousText(strings);

        int ro_miui_ui_version_code = 0;
        try {
            String str = new SystemPropertyReader().getProperty("ro.miui.ui.version.name", null);
            if (str != null) {
                // Drops the property value's first character and parses the rest, e.g. "V8" gives
                // 8; a missing property keeps 0, and a non-numeric rest throws, is swallowed and
                // also keeps 0.
                ro_miui_ui_version_code = Integer.parseInt(str.substring(1));
            }
        } catch (Exception e) {
        }

        // MIUI 8 以下且系统低于 Android 5.0 时使用 SuperToast 显示
        if (ro_miui_ui_version_code < 8 && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            // Reached only below Android 5.0 when the MIUI code is under 8, which includes devices
            // without the property (code 0).
            showSuperToast(context, strings, animations, textColor, style, duration, callback, top, bottom, left);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !ToastHelper.isNotificationEnabled(context)) {
            // On Android 8.0+ with notifications off, ToastCompat is prepared with the
            // SuperToastHelper instance and the text goes through SuperToastHelper; style, colour,
            // duration and callback are not used here.
            ToastCompat.prepare(SuperToastHelper.getInstance());
            SuperToastHelper.show(strings);
        } else {
            // Duration is reduced to the platform's two lengths: the default 3500 gives
            // LENGTH_LONG, and 1000 or less gives LENGTH_SHORT.
            if (duration > 1000) {
                ToastCompat.show(context, strings, Toast.LENGTH_LONG);
            } else {
                ToastCompat.show(context, strings, Toast.LENGTH_SHORT);
            }
        }
    }

    public static void showToast(String strings) {
        showToast(strings, 3500);
    }

    public static void showToast(String strings, int duration) {
        showToastWithStyle(AppManager.getInstance().getApplication(), strings, SuperToast.Animations.FADE, Color
                .WHITE, SuperToast.Background.BLACK, duration);
    }

    private static void showSuperToast(Context context, String strings, SuperToast.Animations animations, int
            textColor, int style, int duration, SuperToast.OnDismissListener callback, int top, int bottom, int left) {
        // Cancels earlier SuperToasts first so only this one is displayed.
        SuperToast.cancelAllSuperToasts();
        SuperToast superToast = new SuperToast(context);
        superToast.setAnimations(animations);
        superToast.setDuration(duration);
        superToast.setBackground(style);
        superToast.setTextColor(textColor);
        // Text size is taken from ToastCompat and applied as raw pixels (COMPLEX_UNIT_PX), so no
        // sp scaling is added.
        superToast.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, ToastCompat.getTextSize());
        superToast.setOnDismissListener(callback);
        superToast.setText(strings);
        // A top of 0 keeps the default placement; any other value moves the toast to the top with
        // the given offsets.
        if (top != 0) {
            superToast.placeAtTop(top, bottom, left);
        }
        superToast.show();
    }

    /**
     * 监控可疑的toast调用
     */
    public static void logSuspiciousText(String text) {
        // Any exception from the checks is swallowed so this check never stops a toast from
        // showing.
        try {
            if (text != null) {
                // Matches text shaped like Java's default toString output: array type names start
                // with "[L" or "[[", and plain objects print as class name, '@', hex hash code,
                // which the regex matches.
                if (text.startsWith("[L")
                        || text.startsWith("[[")
                        || text.matches("^[A-Za-z0-9_.$]+@[0-9a-fA-F]+$")) {
                    new StringBuilder().append("非法toast文案 = ").append(text);
                    Throwable throwable = new Throwable("toast called here");
                }
            }
        } catch (Exception e) {
        }
    }
}
