package app.cron;

import cn.hutool.cron.b_2;

public interface CronListener {
    void onJobStarted(b_2 job);

    /**
     * The failure callback also receives the throwable the job raised.
     */
    void onJobFailed(b_2 job, Throwable ex);

    void onJobFinished(b_2 job);
}
