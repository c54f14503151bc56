/*
 * Base for a service whose subclass decides, on each start command, whether to stop, resume
 * running work or start it. Only a Boolean.TRUE answer counts, so null means no. The sticky flag,
 * cleared by cancelScheduledJobs, picks what onStartCommand returns.
 */
package com.wellebex.daemon;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * A long-running work service: each start either resumes the running work or starts it.
 */
public abstract class AbsWorkService extends Service {

    private boolean sticky = true;

    public abstract Boolean shouldStopService(Intent intent, int flags, int startId);

    public abstract void startWork(Intent intent, int flags, int startId);

    public abstract void resumeWork(Intent intent, int flags, int startId);

    public abstract Boolean isWorkRunning(Intent intent, int flags, int startId);

    public abstract IBinder onBind(Intent intent, Void alwaysNull);

    public abstract void onServiceKilled(Intent rootIntent);

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (Boolean.TRUE.equals(shouldStopService(intent, flags, startId))) {
            stopSelf();
            return START_NOT_STICKY;
        }
        if (Boolean.TRUE.equals(isWorkRunning(intent, flags, startId))) {
            resumeWork(intent, flags, startId);
        } else {
            startWork(intent, flags, startId);
        }
        // With START_STICKY the system may recreate a killed service and call this with a null
        // intent, so the abstract methods can receive null.
        return sticky ? START_STICKY : START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Delegates to the subclass overload, whose second argument is always null.
        return onBind(intent, null);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        onServiceKilled(rootIntent);
    }

    /** The service is no longer restarted by the system once it is killed. */
    protected void cancelScheduledJobs() {
        sticky = false;
    }
}
