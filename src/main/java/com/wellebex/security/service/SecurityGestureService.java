/*
 * Decides in the background when the gesture lock screen must appear after the app has been away.
 * onStartCommand picks one of two detectors from resources: either AppStateReceiver handling the
 * app's own first main, foreground and background broadcasts, or home and screen events plus a
 * Handler that polls every second. Both record in backgroundTimeMillis when the app left, then on
 * return compare the gap with sleepIntervalMillis before calling showGestureLockIfNeeded. That
 * method opens the lock screen only for a logged in user with a stored gesture. Login, logout and
 * GestureStateEvent restart the polling handler.
 */
package com.wellebex.security.service;

import android.app.ActivityManager;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.Nullable;

import com.wellebex.base.util.PreferenceUtils;
import com.wellebex.bridge.constants.SecurityActionConstants;
import com.wellebex.core.app.AppManager;
import com.wellebex.core.listener.OnHomeListener;
import com.wellebex.core.util.StringUtils2;
import com.wellebex.security.R;
import com.wellebex.udb.listener.IUserStatusListener;
import com.wellebex.udb.manager.WellebexUserManager;

import de.greenrobot.event.EventBus;

import event.GestureStateEvent;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 安全中心手势锁定检测
 */

public class SecurityGestureService extends Service implements OnHomeListener.HomeListener, IUserStatusListener {

    /**
     * Runs two self-rescheduling loops: message 0 clears the timing state every 60 seconds, and
     * message 1 checks the foreground every second. Callers remove all pending messages before
     * sending one, so only one loop runs at a time. The weak reference lets the service be
     * collected while messages are still queued.
     */
    static class GestureHandler extends Handler {

        WeakReference<SecurityGestureService> serviceRef;

        GestureHandler(SecurityGestureService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0: {
                    // 每60秒重置一次计时状态
                    SecurityGestureService service = serviceRef.get();
                    if (service != null) {
                        service.backgroundTimeMillis = 0;
                        service.canResetTimer = true;
                    }
                    // The message is rescheduled even when the service reference is gone, so the
                    // loop continues until removeCallbacksAndMessages is called, as onDestroy
                    // does.
                    sendEmptyMessageDelayed(0, 60 * 1000);
                    break;
                }
                case 1: {
                    // 每秒检查一次前台状态
                    SecurityGestureService service = serviceRef.get();
                    // The check is skipped while homePressed is still set from a screen off, so
                    // polling waits for onScreenOn; it is also skipped while the app is not in the
                    // foreground.
                    if (service != null && !service.homePressed && service.isAppForeground()) {
                        if (!service.canResetTimer) {
                            // 在等锁状态并且已经到达等待时间，可以检测锁
                            if (System.currentTimeMillis() - service.backgroundTimeMillis >= service.sleepIntervalMillis) {
                                service.showGestureLockIfNeeded();
                            }
                        }
                        // The first foreground check ends the wait either way, so the next
                        // departure starts a fresh timer.
                        service.backgroundTimeMillis = 0;
                        service.canResetTimer = true;
                    }
                    // Polling continues every second after the return too; this loop stops only
                    // when its messages are removed.
                    sendEmptyMessageDelayed(1, 1000);
                    break;
                }
            }

        }
    }

    /**
     * Used instead of the handler when the foreground switch resource is true. It reacts to
     * broadcasts named after the package, so no polling is needed.
     */
    private class AppStateReceiver extends BroadcastReceiver {

        WeakReference<SecurityGestureService> serviceRef;

        public AppStateReceiver(SecurityGestureService service) {
            serviceRef = new WeakReference<>(service);
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            SecurityGestureService service = serviceRef.get();
            if (service == null) {
                return;
            }
            // A first main broadcast shows the lock at once, without any interval check.
            if (action.equals(String.format("%s.FIRST.MAIN", context.getPackageName()))) {
                service.showGestureLockIfNeeded();
            } else if (action.equals(String.format("%s.APP.FOREGROUND", context.getPackageName()))) {
                // A value of 0 means no background broadcast was recorded, so a foreground
                // broadcast with no background broadcast before it never locks.
                if (service.backgroundTimeMillis != 0 && System.currentTimeMillis() - service.backgroundTimeMillis >= service.sleepIntervalMillis) {
                    service.showGestureLockIfNeeded();
                }
                service.backgroundTimeMillis = 0;
            } else if (action.equals(String.format("%s.APP.BACKGROUND", context.getPackageName()))) {
                service.backgroundTimeMillis = System.currentTimeMillis();
            }
        }
    }

    private OnHomeListener homeListener;
    private GestureHandler gestureHandler;
    private AppStateReceiver appStateReceiver;
    private ActivityManager activityManager;
    private String packageName;
    /**
     * Set by onScreenOff and cleared by onScreenOn; onHomePressed leaves it unchanged.
     */
    private boolean homePressed = false;
    // true手势到锁定已经达到状态，false前台重置了定时器
    private boolean canResetTimer = true;
    // 具体的按home键时间
    private long backgroundTimeMillis = 0;
    // 具体的睡眠间隔时间，默认5秒
    private long sleepIntervalMillis = 5000;

    /**
     * 判断APP是否处于前台
     *
     * @return true/false
     */
    private boolean isAppForeground() {
        // Only this package's own process name matches, and only at foreground importance; a null
        // process list counts as not in the foreground.
        List<ActivityManager.RunningAppProcessInfo> list = activityManager.getRunningAppProcesses();
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.processName.equals(packageName) && info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**
     * A gesture counts as set when the preference keyed by securityGesture_ plus the user id is
     * non-empty; a logged out user never has one.
     */
    private boolean isGestureSet() {
        return WellebexUserManager.isLoggedIn() && !StringUtils2.isEmpty(
                PreferenceUtils.getString(
                        "securityGesture_" +
                                WellebexUserManager.getInstance().getUserId()));
    }

    @Override
    public void onScreenOn() {
        this.homePressed = false;
    }

    @Override
    public void onFirstMain() {
        showGestureLockIfNeeded();
    }

    @Override
    public void onScreenOff() {
        // A screen off while in the foreground starts the same timer as pressing home. An earlier
        // departure time is kept, so the interval is measured from the first departure.
        if (isAppForeground()) {
            // App处于前台，再检查锁屏状态
            if (backgroundTimeMillis == 0) {
                backgroundTimeMillis = System.currentTimeMillis();
            }
            // When canResetTimer is false a wait is already running, so repeated events neither
            // restart polling nor move the start time.
            if (canResetTimer) {
                // Clearing the queue stops the 60 second reset loop, which would otherwise zero
                // backgroundTimeMillis in the middle of the wait.
                gestureHandler.removeCallbacksAndMessages(null);
                canResetTimer = false;
                gestureHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
        this.homePressed = true;
    }

    /**
     * Home键按下，切换到后台
     */
    @Override
    public void onHomePressed() {
        // Works like the screen off branch, but with no foreground check and without setting
        // homePressed.
        if (backgroundTimeMillis == 0) {
            backgroundTimeMillis = System.currentTimeMillis();
        }
        if (canResetTimer) {
            gestureHandler.removeCallbacksAndMessages(null);
            canResetTimer = false;
            gestureHandler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onRecentAppsPressed() {

    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onLogin() {
        // After login the handler returns to the reset-only loop until a GestureStateEvent, logout
        // or new start command selects polling.
        if (gestureHandler != null) {
            gestureHandler.removeCallbacksAndMessages(null);
            gestureHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onLogout() {
        // The handler is null on the broadcast path, so there this method does nothing.
        if (gestureHandler != null) {
            gestureHandler.removeCallbacksAndMessages(null);
            if (isGestureSet()) {
                gestureHandler.sendEmptyMessage(1);
            } else {
                gestureHandler.sendEmptyMessage(0);
            }
        }
    }

    public void showGestureLockIfNeeded() {
        // Nothing is started when the locked activity is already open, so repeated triggers don't
        // stack lock screens.
        if (isGestureSet()) {
            // 进行弹出手势锁
            if (!com.wellebex.core.manager.ActivityManager.getActivityManager().isActivityExist(getString(R.string.wellebex_security_gesture_locked_activity))) {
                Intent intent = new Intent(SecurityActionConstants.ACTION_SECURITY_GESTURE_LOACKED.val());
                intent.setPackage(getPackageName());
                // REORDER_TO_FRONT brings an existing instance forward. NEW_TASK is needed because
                // the start goes through the application context rather than an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                AppManager.getInstance().getApplication().startActivity(intent);
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here delivers GestureStateEvent to onEventMainThread; onDestroy undoes it.
        EventBus.getDefault().register(this);
        WellebexUserManager.getInstance().addStatusListener(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        WellebexUserManager.getInstance().removeStatusListener(this);
        // Each of these objects exists on only one detection path, so each is checked for null
        // before release.
        if (homeListener != null) {
            homeListener.unregisterReceiver();
        }
        if (gestureHandler != null) {
            gestureHandler.removeCallbacksAndMessages(null);
            // Nulling the handler makes later login, logout and event callbacks skip it.
            gestureHandler = null;
        }
        if (appStateReceiver != null) {
            unregisterReceiver(appStateReceiver);
        }
        super.onDestroy();
    }


    /**
     * 手势状态变化后重新判断是否轮询
     */
    public void onEventMainThread(GestureStateEvent event) {
        // Picks the loop again after a gesture is set or cleared: polling if a gesture now exists,
        // the reset loop otherwise.
        if (gestureHandler != null) {
            gestureHandler.removeCallbacksAndMessages(null);
            if (isGestureSet()) {
                gestureHandler.sendEmptyMessage(1);
            } else {
                gestureHandler.sendEmptyMessage(0);
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        packageName = getPackageName();

        try {
            // A missing or unreadable resource leaves the default, a 5000 ms interval here, and
            // the polling path below.
            sleepIntervalMillis = getResources().getInteger(R.integer.wellebex_security_sleep_interval_time);
        } catch (Exception e) {
            // NOP
        }
        boolean isAppForeground = false;
        try {
            isAppForeground = getResources().getBoolean(R.bool.wellebex_app_foreground_switch);
        } catch (Exception e) {
            // NOP
        }
        // SDK 14 is the floor for the broadcast path. Below it, or when the switch is false, home
        // and screen events drive the handler.
        if (Build.VERSION.SDK_INT >= 14 && isAppForeground) {
            if (appStateReceiver == null) {
                appStateReceiver = new AppStateReceiver(this);
            }
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(String.format("%s.FIRST.MAIN", packageName));
            intentFilter.addAction(String.format("%s.APP.FOREGROUND", packageName));
            intentFilter.addAction(String.format("%s.APP.BACKGROUND", packageName));
            // From Android 13 a runtime receiver must declare whether it is exported; NOT_EXPORTED
            // keeps it from receiving other apps' broadcasts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                registerReceiver(appStateReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                registerReceiver(appStateReceiver, intentFilter);
            }
        } else {
            // The null guard stops repeated start commands from registering a second home
            // receiver.
            if (homeListener == null) {
                homeListener = new OnHomeListener(this);
                homeListener.setHomeListener(this);
                homeListener.registerReceiver();
            }
            if (gestureHandler == null) {
                gestureHandler = new GestureHandler(this);
            }
            // Repeated start commands clear pending messages first, so two loops never overlap.
            gestureHandler.removeCallbacksAndMessages(null);
            if (isGestureSet()) {
                // 轮询手势状态
                gestureHandler.sendEmptyMessage(1);
            } else {
                gestureHandler.sendEmptyMessage(0);
            }
        }

        // After the system kills the service, it is not recreated until it is started again.
        return START_NOT_STICKY;
    }
}
