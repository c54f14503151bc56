package com.wellebex.push.service;

/**
 * Counts the push tasks submitted and not yet finished.
 */
public class TaskTracker {
    final BaseNotificationService service;
    volatile int count;

    public TaskTracker(BaseNotificationService service) {
        this.service = service;
    }
}
