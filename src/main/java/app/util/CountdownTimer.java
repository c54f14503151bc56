/*
 * Counts down once per second on its own HandlerThread and reports each tick and the final
 * completion to a listener. The constructor runs the first tick directly on the calling thread.
 * Each tick then posts a delayed empty message that brings handleMessage back on the handler
 * thread. Starting from 3, the listener gets updates 3, 2, 1 and 0 about a second apart, then
 * onCountdownCompleted, after which the thread is quit and the listener cleared. stop ends the
 * chain early.
 */
package app.util;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

public class CountdownTimer implements Handler.Callback {
    public int remainingSeconds;
    public HandlerThread handlerThread;
    public Handler handler;
    public CountdownListener listener;
    /**
     * volatile because stop writes it from the caller's thread while ticks read it on the handler
     * thread.
     */
    public volatile boolean stopped = false;

    public CountdownTimer(int seconds, CountdownListener countdownListener) {
        remainingSeconds = seconds;
        listener = countdownListener;
        handlerThread = new HandlerThread("CountdownUpdater");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper(), this);
        Message message = handler.obtainMessage();
        handleMessage(message);
    }


    private void releaseThread() {
        if (handlerThread != null) {
            handlerThread.quit();
        }
        synchronized (this) {
            listener = null;
        }
    }


    public static CountdownTimer create(int seconds, CountdownListener listener) {
        return new CountdownTimer(seconds, listener);
    }

    /**
     * Fixed at 60 seconds.
     */
    public static CountdownTimer createDefault(CountdownListener listener) {
        int SB = 60;
        return create(SB, listener);
    }

    /**
     * Once stopped is set, any later trigger or queued tick returns at once without calling the
     * listener.
     */
    public void stop() {
        stopped = true;
        handler.removeMessages(0);
        handler.removeCallbacks(null);
        releaseThread();
    }

    public void cancelPending() {
        handler.removeMessages(0);
        handler.removeCallbacks(null);
    }

    /**
     * Runs a tick on the calling thread and schedules another one, so a tick already queued would
     * also run; calling cancelPending first keeps a single chain.
     */
    public void trigger() {
        handleMessage(handler.obtainMessage());
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (stopped) {
            return false;
        }
        CountdownListener currentListener;

        currentListener = listener;
        if (currentListener != null) {
            currentListener.onCountDownUpdate(remainingSeconds);
        }
        // The count is decremented before the comparison, so the tick that reports 0 moves it to
        // -1 and completes the countdown.
        if (--remainingSeconds >= 0) {
            handler.sendEmptyMessageDelayed(0, 1000L);
        } else {
            stopped = true;
            CountdownListener listener0;
            synchronized (this) {
                listener0 = listener;
                if (listener0 != null) {
                    listener0.onCountdownCompleted();
                }


            }

            releaseThread();
        }


        return false;
    }

    public interface CountdownListener {
        void onCountDownUpdate(int remainingTime);

        void onCountdownCompleted();
    }
}
