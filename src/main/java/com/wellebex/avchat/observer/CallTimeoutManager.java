/*
 * Process-wide singleton that raises a call timeout. Registering an observer posts a task on a
 * main-looper Handler, 45 s later for the caller and 55 s later for the called side. When a task
 * runs, each registered observer gets onEvent(0). Unregistering removes that observer and cancels
 * every pending task, not only the ones it scheduled. The Handler comes from AVChatState's
 * context, so that context must be set before the first getInstance call.
 */
package com.wellebex.avchat.observer;

import android.os.Handler;

import com.wellebex.avchat.manager.AVChatState;
import com.netease.nimlib.sdk.Observer;

import java.util.ArrayList;
import java.util.List;

public class CallTimeoutManager {
    private static final String TAG = "AVChatTimeoutObserver";
    private final int shortTimeoutMs = 45000;
    private final int longTimeoutMs = 55000;
    /**
     * Tasks stay in this list after they run; only cancelTimeouts empties it.
     */
    private List<TimeoutTask> pendingTasks = new ArrayList<>();

    private Handler handler;
    private List<Observer<Integer>> observers = new ArrayList<>(1);

    private class TimeoutTask implements Runnable {
        @Override
        public void run() {
            notifyObservers(observers, 0);
        }
    }

    private <T> void notifyObservers(List<Observer<T>> observers, T message) {
        if (observers == null || observers.isEmpty()) {
            return;
        }

        // Iterating over a copy lets an observer unregister itself inside onEvent without
        // disturbing this loop.
        List<Observer<T>> localCopy = new ArrayList<>(observers.size());
        localCopy.addAll(observers);
        for (Observer<T> observer : localCopy) {
            observer.onEvent(message);
        }
    }

    private <T> void updateObservers(List<Observer<T>> observers, Observer<T> observer, boolean register) {
        if (observers == null || observer == null) {
            return;
        }

        if (register) {
            observers.add(observer);
        } else {
            observers.remove(observer);
        }
    }

    private void scheduleLongTimeout() {
        TimeoutTask task = new TimeoutTask();
        pendingTasks.add(task);
        handler.postDelayed(task, longTimeoutMs);
    }

    private void scheduleShortTimeout() {
        TimeoutTask task = new TimeoutTask();
        pendingTasks.add(task);
        handler.postDelayed(task, shortTimeoutMs);
    }

    private void cancelTimeouts() {
        for (TimeoutTask task : pendingTasks) {
            handler.removeCallbacks(task);
        }

        pendingTasks.clear();
    }

    private CallTimeoutManager() {
        handler = new Handler(AVChatState.getInstance().getContext().getMainLooper());
    }

    /**
     * The holder class is initialised on the first getInstance call, so the Handler is built
     * lazily and only once.
     */
    private static class SingletonHolder {
        public static final CallTimeoutManager INSTANCE = new CallTimeoutManager();
    }

    public static CallTimeoutManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 通话超时注册
     *
     * @param observer 超时回调
     * @param register 注册或注销
     * @param isCalled 是否为被叫
     */
    public void setTimeoutObserver(Observer<Integer> observer, boolean register, boolean isCalled) {
        updateObservers(observers, observer, register);
        // Each register call schedules a fresh task, so registering twice queues two timeouts and
        // puts the observer in the list twice.
        if (register) {
            if (isCalled) {
                //55秒后超时
                scheduleLongTimeout();
            } else {
                //45秒后超时
                scheduleShortTimeout();
            }
        } else {
            cancelTimeouts();
        }
    }

}
