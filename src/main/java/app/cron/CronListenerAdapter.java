package app.cron;

import cn.hutool.cron.b_2;

/**
 * Empty implementations, so a subclass overrides only the callbacks it needs.
 */
public class CronListenerAdapter implements CronListener{

    @Override
    public void onJobStarted(b_2 job) {

    }

    @Override
    public void onJobFailed(b_2 job, Throwable exception) {

    }

    @Override
    public void onJobFinished(b_2 job) {

    }
}
