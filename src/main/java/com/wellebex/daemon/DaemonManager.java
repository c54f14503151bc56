/*
 * Starts a service and sets a repeating wakeup alarm that starts it again after each interval.
 * initialize must run first because it stores the application context and interval, and
 * startService does nothing until then.
 */
package com.wellebex.daemon;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

/**
 * Keeps a work service running: starts it and restarts it by an alarm every interval.
 */
public class DaemonManager {

    private static Context context;
    private static int interval;

    public static void initialize(Context context, Class<?> serviceClass, int intervalMillis) {
        DaemonManager.context = context.getApplicationContext();
        DaemonManager.interval = intervalMillis;
    }

    public static void startService(Class<?> serviceClass) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, serviceClass);
        context.startService(intent);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            PendingIntent restart = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            // The first alarm fires one interval after the call, for example 60000 ms, and then
            // every 60000 ms, waking the device.
            alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + interval, interval, restart);
        }
    }
}
