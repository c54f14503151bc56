/*
 * Implements every CronListener callback as an empty method, so a subclass overrides only the
 * events it needs.
 */
package app.cron;

import cn.hutool.cron.TaskExecutor;

public class CronListenerAdapter implements CronListener{

    @Override
    public void onJobStarted(TaskExecutor job) {

    }

    @Override
    public void onJobFailed(TaskExecutor job, Throwable exception) {

    }

    @Override
    public void onJobFinished(TaskExecutor job) {

    }
}
