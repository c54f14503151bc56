/*
 * Keeps the screen on and bright by holding a wake lock. The lock is released either by release2
 * or, after timeoutMs, by a runnable posted to the main-thread handler. The lock lives in a static
 * field, so every instance shares it, and release2 does nothing until acquire2 has stored a held
 * lock.
 */
package com.webank.faceaction.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.PowerManager;

import com.webank.normal.tools.WLogger;

import java.lang.ref.WeakReference;

public class WakeLockWithTimeout {

    private PowerManager powerManager;
    private static PowerManager.WakeLock wakeLock;

    public Handler handler = new Handler(Looper.getMainLooper());
    private int timeoutMs = 60 * 1000;
 

    /**
     * timeout is used as the delay in milliseconds before the automatic release.
     */
    public WakeLockWithTimeout(int timeout) {
        this.timeoutMs = timeout;
    }

    public void release2() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            wakeLock = null;
        }
        if (powerManager != null) {
            powerManager = null;
        }
    }

    /**
     * The static lock is captured when the runnable is created, which happens inside acquire2
     * right after the lock is acquired. The isHeld check stops a second release when release2 has
     * already run, and the weak reference means nothing happens if the lock is gone.
     */
    private static class WakeLockReleaser implements Runnable {
        WeakReference<PowerManager.WakeLock> wakeLockRef =
                new WeakReference<PowerManager.WakeLock>(wakeLock);

        @Override
        public void run() {
            if (wakeLockRef.get() != null && wakeLockRef.get().isHeld())
                wakeLockRef.get().release();
        }
    }

    public void acquire2(Context context) {
        if (context == null) {
            WLogger.e("WakeLockWithTimeout", "传入context为空");
            return;
        }
        powerManager =
                (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        if (powerManager != null) {
            // ON_AFTER_RELEASE keeps the screen on for a short time after the lock is released.
            wakeLock =
                    powerManager.newWakeLock(
                            PowerManager.SCREEN_BRIGHT_WAKE_LOCK
                                    | PowerManager.ON_AFTER_RELEASE,
                            "cameraFace");
            wakeLock.acquire();
            handler.postDelayed(new WakeLockReleaser(), timeoutMs);
        }
    }
}
