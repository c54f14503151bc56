package com.wellebex.core.log;

import android.util.Log;

/** The app's logger (AppManager.getLogger()): messages and exceptions to logcat, debug lines only in debug mode. */
public class AppLogger {
    private static final String TAG = "Wellebex";
    private boolean debug;

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void log(Object message) {
        if (debug) {
            Log.d(TAG, String.valueOf(message));
        }
    }

    public void logMessage(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    /** a message, or a Throwable with its stack trace */
    public void error(Object error) {
        if (error instanceof Throwable) {
            Log.e(TAG, ((Throwable) error).getMessage(), (Throwable) error);
        } else {
            Log.e(TAG, String.valueOf(error));
        }
    }

    public void logError(Object error) {
        error(error);
    }

    public void logException(Throwable e) {
        error(e);
    }
}
