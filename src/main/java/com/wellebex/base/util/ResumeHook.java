package com.wellebex.base.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Work to run once, when the next page comes to the front (BaseActivity.onResume calls in).
 */
public class ResumeHook {

    private static final List<Runnable> pending = new ArrayList<Runnable>();

    public static synchronized void runOnNextResume(Runnable task) {
        pending.add(task);
    }

    public static void onActivityResumed() {
        List<Runnable> tasks;
        synchronized (ResumeHook.class) {
            tasks = new ArrayList<Runnable>(pending);
            pending.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
    }
}
