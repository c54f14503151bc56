package com.wellebex.garsario.imagepicker.executors;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the picker's media scans off the main thread, one at a time.
 */
public class TaskExecutor {

    private static final TaskExecutor instance = new TaskExecutor();

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static TaskExecutor getInstance() {
        return instance;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
