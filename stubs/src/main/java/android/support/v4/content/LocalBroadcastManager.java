package android.support.v4.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * paho's Android service (org.eclipse.paho.android.service 1.1.1) is compiled against the pre-AndroidX support library
 * (on a Gradle build the Jetifier rewrites it). It calls LocalBroadcastManager through these four methods only, so this
 * shim forwards them to androidx.localbroadcastmanager.
 */
public final class LocalBroadcastManager {
  private final androidx.localbroadcastmanager.content.LocalBroadcastManager manager;

  private LocalBroadcastManager(Context context) {
    manager = androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(context);
  }

  public static LocalBroadcastManager getInstance(Context context) {
    return new LocalBroadcastManager(context);
  }

  public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
    manager.registerReceiver(receiver, filter);
  }

  public void unregisterReceiver(BroadcastReceiver receiver) {
    manager.unregisterReceiver(receiver);
  }

  public boolean sendBroadcast(Intent intent) {
    return manager.sendBroadcast(intent);
  }
}
