/*
 * Navigation panel that reports the end of navigation after a delay. startTracking arms a 5000 ms
 * timeout and every dispatched message requests a 10000 ms one. When the timeout fires,
 * onNavigationFinished sends an onNavigationFinished message through MapNavigator and disarms the
 * timer. handler and delayedTask are set and cleared together, so a non-null handler means a
 * timeout is pending.
 */
package com.evvavio.views;

import android.os.Handler;

import com.velsanix.map.interfaces.MapParams;
import com.evvavio.api.MapNavigator;
import com.evvavio.navi.NaviController;

public class NavigationTimerFragment extends NaviPanel {
    Handler handler = null;
    Runnable delayedTask = null;
    /**
     * Does nothing while a timeout is pending, so a later call neither restarts nor extends it.
     * For example, after startTracking arms 5000 ms, a message's 10000 ms request is ignored. new
     * Handler() binds to the calling thread's Looper.
     */
    protected void scheduleTimeout(int interval) {
        if (handler ==null){
            handler = new Handler();
            delayedTask = new DelayedFinishRunnable(this);
            handler.postDelayed(delayedTask, interval);
        }
    }

    @Override
    public void onNavigationFinished() {
        MapNavigator.getInstance().handleJsMessage(MapParams.forAction("onNavigationFinished"));
        cancelTimeout();
    }

    protected void cancelTimeout() {
        if (handler != null) {
            handler.removeCallbacks(delayedTask);
            handler = null;
            delayedTask = null;
        }
    }

    /**
     * Pausing cancels the pending timeout here instead of pausing the controller.
     */
    @Override
    protected void pauseTracking() {
        cancelTimeout();
    }

    @Override
    protected void stopTracking() {
        NaviController.getInstance().stopAll();
    }

    @Override
    protected  void flushPendingMessages() {
        super.flushPendingMessages();
    }

    @Override
    protected  void startTracking() {
        scheduleTimeout(5000);
    }

    @Override
    public void dispatchMessage(MapParams call) {
        super.dispatchMessage(call);
        scheduleTimeout(10000);
    }
}
