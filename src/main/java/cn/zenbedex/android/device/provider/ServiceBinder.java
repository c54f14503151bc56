/*
 * Binds to an Android service on behalf of an info source. start stores the executor and calls
 * connect, which builds the subclass intent and binds with BIND_AUTO_CREATE. If the bind is
 * refused or anything throws, connect notifies the listener at once. When the system connects,
 * ServiceConnectionAdapter posts a BindingRunnable to the executor, which calls the subclass's
 * onServiceBound off the main thread.
 */
package cn.zenbedex.android.device.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.zenbedex.android.shell.common.HelperJNI;

import java.util.concurrent.ScheduledThreadPoolExecutor;

public abstract class ServiceBinder
        extends MessageCollector {

    private ServiceConnection connection;

    private ScheduledThreadPoolExecutor executor = null;

    public ServiceBinder(Context context, InfoListener listener) {
        super(context, listener);
    }

    /**
     * Creates a pool sized to the processor count when no executor has been set, so connection
     * callbacks always have a thread to run on.
     */
    void postRunnable(Runnable runnable) {
        if (executor == null) {
            executor = new ScheduledThreadPoolExecutor(Runtime.getRuntime().availableProcessors());
        }
        executor.submit(runnable);
    }

    protected abstract void onServiceBound(ComponentName name, IBinder binder);

    void notifyListener() {
        if (listener != null) {
            listener.onInfoSource(this);
        }
    }

    protected ServiceConnection createConnection() {
        return new ServiceConnectionAdapter(this);
    }

    protected abstract Intent createIntent();

    protected void connect() {
        try {
            Intent Intent = createIntent();
            connection = createConnection();
            String packageIntent = Intent.getPackage();
            boolean bindService = context.bindService(Intent, connection, Context.BIND_AUTO_CREATE);
            // Report when the intent's package changed during binding
            String packageAfter = Intent.getPackage();
            // A null package before binding skips this check.
            if (packageIntent != null && !packageIntent.equals(packageAfter)) {
                HelperJNI.KkkKKkkKkK(51,
                        new Object[]{packageAfter});
            }
            if (!bindService) {
                notifyListener();
            }
        } catch (Throwable ignored) {
            notifyListener();
        }
    }

    @Override
    public void start(ScheduledThreadPoolExecutor executor) {
        this.executor = executor;
        connect();
    }
}
