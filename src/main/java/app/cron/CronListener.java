/*
 * Callbacks for a Hutool cron TaskExecutor when its job starts, fails or finishes.
 */
package app.cron;

import cn.hutool.cron.TaskExecutor;

public interface CronListener {
    void onJobStarted(TaskExecutor job);

    void onJobFailed(TaskExecutor job, Throwable ex);

    void onJobFinished(TaskExecutor job);
}
