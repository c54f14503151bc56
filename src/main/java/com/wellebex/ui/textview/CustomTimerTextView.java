/*
 * Counts down once per second on the view's message queue. Each run reports the remaining count to
 * the listener, decrements it and reposts itself, until the count drops below zero or stop clears
 * the running flag. start does not reset the count, so setTimes must come first.
 */
package com.wellebex.ui.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 计时器
 */
public class CustomTimerTextView extends TextView implements Runnable {
    private TickListener listener;
    private boolean running = false;
    private long times;

    public CustomTimerTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Pending ticks are removed first so that repeated starts never run two chains at once. The
     * first tick fires at once on the calling thread.
     */
    public void start() {
        removeCallbacks(this);
        running = true;
        run();
    }

    public boolean isRunning() {
        return running;
    }

    public void stop() {
        running = false;
    }

    @Override
    public void run() {
        // With times set to 3 the listener sees 3, 2, 1, 0, and the fifth run ends the timer.
        if (running && times >= 0) {
            if (listener != null) {
                listener.onTick(times);
            }
            times--;
            postDelayed(this, 1000);
        } else {
            running = false;
            removeCallbacks(this);
        }
    }

    public void setListener(TickListener listener) {
        this.listener = listener;
    }

    public interface TickListener {
        void onTick(long remaining);
    }

    public void setTimes(long times) {
        this.times = times;
    }
}
