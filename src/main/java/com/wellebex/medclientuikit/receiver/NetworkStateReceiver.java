/*
 * Turns each connectivity broadcast into exactly one callback on a single optional listener. It
 * asks ConnectivityManager for the active network at that moment instead of reading the intent.
 */
package com.wellebex.medclientuikit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Tells its listener when the network connects or goes away (connectivity broadcasts). */
public class NetworkStateReceiver extends BroadcastReceiver {
    public interface INetworkStateListener {
        void onNetworkConnected();

        void onNetworkDisconnected();
    }

    private INetworkStateListener listener;

    public void setNetworkStateListener(INetworkStateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // With no listener set, the broadcast is dropped.
        if (listener == null) {
            return;
        }
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // No active network, or one not yet connected, counts as disconnected.
        if (info != null && info.isConnected()) {
            listener.onNetworkConnected();
        } else {
            listener.onNetworkDisconnected();
        }
    }
}
