package com.wellebex.push.service;

import java.util.concurrent.ExecutorService;

/**
 * The push connection's host: runs its tasks and re-sends the auth beat.
 */
public interface BaseNotificationService {
    void connect();

    ExecutorService getExecutorService();

    TaskSubmitter getTaskSubmitter();

    TaskTracker getTaskTracker();

    void sendAuthBeat();
}
