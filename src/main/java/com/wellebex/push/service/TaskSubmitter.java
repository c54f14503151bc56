/*
 * Runs tasks on the service's executor and keeps the service's TaskTracker count equal to the
 * tasks submitted but not yet finished.
 */
package com.wellebex.push.service;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

/**
 * Submits push tasks to the service's executor while it runs.
 */
public class TaskSubmitter {
    private final BaseNotificationService service;

    public TaskSubmitter(BaseNotificationService service) {
        this.service = service;
    }

    public Future<?> submit(Runnable task) {
        ExecutorService executor = service.getExecutorService();
        // Returns null, submitting nothing, if the executor is shut down or the task is null.
        if (executor.isTerminated() || executor.isShutdown() || task == null) {
            return null;
        }
        synchronized (service.getTaskTracker()) {
            service.getTaskTracker().count++;
        }
        return executor.submit(() -> {
            try {
                task.run();
            } finally {
                synchronized (service.getTaskTracker()) {
                    service.getTaskTracker().count--;
                }
            }
        });
    }
}
