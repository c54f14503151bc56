/*
 * Carries a connection's component name and binder onto an executor thread and hands them to the
 * owning ServiceBinder's onServiceBound. If that throws, the source is reported to its listener,
 * so the caller still gets a callback.
 */
package cn.zenbedex.android.device.provider;

import android.content.ComponentName;
import android.os.IBinder;

class BindingRunnable
    implements Runnable {

  final ServiceConnectionAdapter adapter;

  final ComponentName name;

  final IBinder binder;

  BindingRunnable(ServiceConnectionAdapter adapter, ComponentName name, IBinder binder) {
    this.adapter = adapter;
    this.name = name;
    this.binder = binder;
  }

  @Override
  public void run() {
    try {
      adapter.serviceBinder.onServiceBound(name, binder);
    } catch (Throwable ignore) {
      if (adapter.serviceBinder.listener != null) {
        adapter.serviceBinder.notifyListener();
      }
    }
  }
}
