/*
 * Forwards the system's connection callback for a ServiceBinder by posting a BindingRunnable to
 * that binder's executor, so onServiceBound runs off the main thread; disconnection is ignored.
 */
package cn.zenbedex.android.device.provider;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class ServiceConnectionAdapter
        implements ServiceConnection {

    final ServiceBinder serviceBinder;

    ServiceConnectionAdapter(ServiceBinder serviceBinder) {
        this.serviceBinder = serviceBinder;
    }

    @Override
    public void onServiceConnected(ComponentName name,
            IBinder binder) {
        serviceBinder.postRunnable(new BindingRunnable(this, name, binder));
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
