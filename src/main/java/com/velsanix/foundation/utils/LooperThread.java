/*
 * Thread that prepares its own Looper and then runs that looper's message loop.
 */
package com.velsanix.foundation.utils;

import android.os.Looper;

class LooperThread extends Thread {

    final CrashHandler crashHandler;

    LooperThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    public void run() {
        Looper.prepare();
        Looper.loop();
    }
}
