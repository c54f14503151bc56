/*
 * Broadcast receiver tied to one notification service; on any broadcast it checks the active
 * network and, if it is connected, asks the service to connect.
 */
package com.wellebex.push.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.wellebex.push.service.BaseNotificationService;

/**
 * Reconnects the push connection when the network comes back.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    private final BaseNotificationService service;

    public ConnectivityReceiver(BaseNotificationService service) {
        this.service = service;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both end as null info, so nothing
        // happens while offline.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            service.connect();
        }
    }
}
