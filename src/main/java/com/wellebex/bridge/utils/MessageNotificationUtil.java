/*
 * Checks whether the app may post notifications, can send the user to the app's system settings
 * page, and builds and posts message notifications. isNotificationEnabled uses reflection on
 * AppOpsManager for API 19–25 and on the notification service binder for API 26 and above.
 * checkNotificationSwitch uses that result to show a confirm dialog, whose positive button calls
 * gotoNotificationSetting. showNotification builds a Notification suited to the API level, records
 * a random id with AvChatHelper, refreshes the unread count and posts it. startNotificationService
 * starts a daemon-managed service whose class name is held in a string resource.
 */
package com.wellebex.bridge.utils;

import android.app.AppOpsManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.wellebex.bridge.R;
import com.wellebex.bridge.manager.AvChatHelper;
import com.wellebex.core.util.AppDeviceUtils;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.daemon.DaemonManager;
import com.wellebex.ui.materialdialogs.MaterialDialog;
import com.wellebex.ui.materialdialogs.Theme;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Random;

public class MessageNotificationUtil {

    /**
     * 通知设置
     *
     * @param context
     */
    public static void checkNotificationSwitch(final Context context) {
        // Below KitKat no check is made and no dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // isNotificationEnabled also returns false when reflection fails, so the dialog
            // appears whenever the state cannot be read.
            if (!isNotificationEnabled(context)) {
                new MaterialDialog.Builder(context)
                        .theme(Theme.LIGHT)
                        .content(R.string.wellebex_notification_permission_content)
                        .positiveText(R.string.wellebex_common_sure_hint)
                        .negativeText(R.string.wellebex_common_cancel_hint)
                        .callback(new MaterialDialog.ButtonCallback() {
                            @Override
                            public void onPositive(MaterialDialog materialDialog) {
                                gotoNotificationSetting(context);
                            }
                        })
                        .show();
            }
        }
    }

    public static void gotoNotificationSetting(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        int apiLevel = Build.VERSION.SDK_INT;
        // API 9 and above opens the app details page, and the else-if covers 8 and below, so every
        // level takes exactly one branch.
        if (apiLevel >= 9) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
            if (apiLevel >= Build.VERSION_CODES.O) {
                // The package name is used as the channel id here, the same id showNotification
                // gives its channel.
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, context.getPackageName());
            }
        } else if (apiLevel <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        context.startActivity(intent);
    }

    public static boolean isNotificationEnabled(Context context) {
        ApplicationInfo appInfo = context.getApplicationInfo();
        String pkg = context.getApplicationContext().getPackageName();
        int uid = appInfo.uid;
        int apiLevel = Build.VERSION.SDK_INT;

        // Only API 19 through 25 go through AppOpsManager, and API 26 and above query the
        // notification service instead.
        if (apiLevel >= Build.VERSION_CODES.KITKAT && apiLevel < Build.VERSION_CODES.O) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);

            try {
                Class<?> appOpsClazz = Class.forName(AppOpsManager.class.getName());
                Method method = appOpsClazz.getMethod("checkOpNoThrow", new Class[]{
                        int.class, int.class, String.class
                });

                Field f_op_post_notification = appOpsClazz.getDeclaredField("OP_POST_NOTIFICATION");
                // The field is static, so the object passed to get is ignored.
                int opPostNotification = (int) f_op_post_notification.get(Integer.class);

                int checkInt = (Integer) method.invoke(mAppOps, opPostNotification, uid, pkg);
                // Any mode other than allowed, such as ignored, counts as disabled.
                return checkInt == AppOpsManager.MODE_ALLOWED;
            } catch (Exception t) {
                // ignore
            }
        } else if (apiLevel >= Build.VERSION_CODES.O) {
            try {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

                // getService is not public API, so it is found and opened by reflection. Any
                // failure here or below lands in the catch and yields false.
                Method method = notificationManager.getClass().getDeclaredMethod("getService");
                method.setAccessible(true);

                Object notificationBinder = method.invoke(notificationManager);
                method = notificationBinder.getClass().getDeclaredMethod("areNotificationsEnabledForPackage", String.class, int.class);
                method.setAccessible(true);
                return (boolean) method.invoke(notificationBinder, pkg, uid);
            } catch (Exception t) {
                // ignore
            }
        }

        // Reached below API 19 or when reflection throws, so callers then treat notifications as
        // off.
        return false;
    }

    /**
     * @param context             应用上下文
     * @param mNotificationManger 通知栏管理器
     * @param value               内容值
     * @param contentIntent       消息通知的Intent
     */
    public static void showNotification(Context context, NotificationManager mNotificationManger, String value, PendingIntent contentIntent) {
        // A null or empty value posts nothing.
        if (StringUtils2.isEmpty(value)) {
            return;
        }

        Notification notification = null;
        if (AppDeviceUtils.isApi16OrLater()) {
            Notification.Builder builder;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On O and above the channel id is the package name, and that channel is created
                // just before notify further down.
                builder = new Notification.Builder(context, context.getPackageName());
                builder.setChannelId(context.getPackageName());
            } else {
                builder = new Notification.Builder(context);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.setVisibility(Notification.VISIBILITY_PUBLIC);
            }
            // The value is non-empty at this point, so whitespace-only text becomes "" and any
            // other text is kept as it is.
            String message = StringUtils2.isBlank(value) ? "" : value;
            notification = builder.setContentTitle(context.getText(R.string.wellebex_app_name))
                    .setContentText(message)
                    .setContentIntent(contentIntent)
                    .setSmallIcon(R.drawable.wellebex_app_logo)
                    .setTicker(context.getText(R.string.wellebex_app_name) + "    " + (StringUtils2.isBlank(value) ? "" : value)) //通知首次出现在通知栏，带上升动画效果的
                    .setWhen(System.currentTimeMillis())//通知产生的时间，会在通知信息里显示，一般是系统获取到的时间
                    .setDefaults(Notification.DEFAULT_ALL)
                    /**此行即为效果，Notification.DEFAULT_VIBRATE 通知到达震动DEFAULT_SOUNDS 通知到达铃声，DEFAULT_LIGHTS 呼吸灯三效合一*/
                    .setLights(Color.GREEN, 500, 1000)
                    .setAutoCancel(true)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .build();
            // Adds FLAG_SHOW_LIGHTS to the built notification, alongside the light set above:
            // green, 500 ms on, 1000 ms off.
            notification.flags |= Notification.FLAG_SHOW_LIGHTS;
        } else {
            // Before API 16, the content is set by calling setLatestEventInfo through reflection.
            // If that call fails, the stack trace is printed and the notification is still posted
            // without that content.
            CharSequence contentTitle = context.getText(R.string.wellebex_app_name); // 通知栏标题
            CharSequence contentText = contentTitle + "    " + (StringUtils2.isBlank(value) ? "" : value); // 通知栏内容
            notification = new Notification(); // 通知栏信息
            notification.icon = R.drawable.wellebex_app_logo; // 通知栏图标
            notification.defaults = Notification.DEFAULT_LIGHTS;
            notification.defaults |= Notification.DEFAULT_SOUND;
            notification.defaults |= Notification.DEFAULT_VIBRATE;
            notification.flags |= Notification.FLAG_AUTO_CANCEL;
            notification.when = System.currentTimeMillis(); // 发送时间
            notification.tickerText = contentText; // 在状态栏显示的提示信息

            Class<?> notificationClazz = notification.getClass();

            try {
                Method m = notificationClazz.getDeclaredMethod(
                        "setLatestEventInfo", Context.class,
                        CharSequence.class, CharSequence.class,
                        PendingIntent.class);
                m.invoke(notification, context, contentTitle, contentText,
                        contentIntent);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // With a null manager the notification is built but not posted, and neither the id nor the
        // unread count is updated.
        if (mNotificationManger != null) {
            // Seeding a new Random with the clock gives an arbitrary int id, so separate calls
            // usually post separate notifications. Two calls in the same millisecond share a seed,
            // get the same id, and the later one replaces the earlier.
            int mNofityId = new Random(System.currentTimeMillis()).nextInt();
            AvChatHelper.getInstance().addUid(mNofityId);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created again on each post, so the channel id given to the
                // builder exists before notify runs.
                mNotificationManger.createNotificationChannel(new NotificationChannel(context.getPackageName(), "通知消息", NotificationManager.IMPORTANCE_HIGH));
            }
            // The badge is refreshed with the total unread count before the notification is
            // posted.
            int unreadNum = BridgeSettings.countUnreadAllMessages();
            DataMaskUtil.updateUnreadCount(context, unreadNum);
            mNotificationManger.notify(mNofityId, notification);
        }

    }


    /**
     * 启动推送服务
     *
     * @param context 应用上下文
     */
    public static void startNotificationService(Context context) {
        Class<?> messageServiceClazz;
        try {
            // The service class is loaded by name from a string resource, and a missing class only
            // prints a stack trace. The interval passed in is 6 × 60 × 1000 = 360000 ms.
            messageServiceClazz = Class.forName(context.getString(R.string.wellebex_message_notification_service));
            DaemonManager.initialize(context, messageServiceClazz, 6 * 60 * 1000);
            DaemonManager.startService(messageServiceClazz);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }


    }

}
